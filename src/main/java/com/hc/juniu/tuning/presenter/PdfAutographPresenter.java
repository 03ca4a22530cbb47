/*
 * Loads the page images named in the intent's "list" extra, shows them in a RecyclerView, and lets
 * the user place signature overlays (MoveView) on rl_autograph, a layer inside scrollView that
 * follows the pages. pdfToBitmap starts one Glide preload per page. Once every page has loaded,
 * the last callback fills bitmapList and listBitmapH and sizes rl_autograph to the whole document.
 * getScrollYDistance, addMoveView and save all rely on those fields. On save, each page's band of
 * scrollView is drawn to a bitmap, scaled to the page's pixel size, merged onto the page and
 * written to a file. The file paths are posted as event 1008.
 */
package com.hc.juniu.tuning.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.ViewUtil;
import com.hc.juniu.tuning.activity.PdfAutographActivity;
import com.hc.juniu.tuning.adapter.PdfAutographAdapter;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.hc.mylibrary.easynavigation.view.MoveView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfAutographPresenter {

    PdfAutographActivity activity;

    int angle;

    LinearLayoutManager layoutManager;

    public ViewUtil viewUtil;

    PdfAutographAdapter pdfAdapter;

    public MoveView curMoveView;

    RelativeLayout rl_autograph;

    ArrayList<String> list;

    RecyclerView rv_content;

    /**
     * 每页的宽度加上高度，保存时再减去宽度
     */
    ArrayList<Integer> listBitmapH = new ArrayList<>();

    /**
     * 每页最大的高度
     */
    int maxHeight;

    /**
     * 一页最大宽度
     */
    int maxWidth;

    /**
     * 页面间隔
     */
    int space;

    /**
     * Decoded pages keyed by their index in list, because loads can finish in any order.
     */
    Map<Integer, Bitmap> map = new HashMap<>();

    /**
     * Page bitmaps in list order. This list is filled only after all pages have loaded, and save
     * iterates over it.
     */
    List<Bitmap> bitmapList = new ArrayList<>();

    public PdfAutographPresenter(PdfAutographActivity activity) {
        this.activity = activity;
        viewUtil = new ViewUtil();
        viewUtil.showBottomView(activity.ll_color);
        list = activity.getIntent().getStringArrayListExtra("list");
        if (TextUtil.isEmpty(list)) {
            Tip.show("文件不存在");
            activity.finish();
            return;
        }

        rl_autograph = activity.rl_autograph;
        rv_content = activity.rv_content;
        // Every page is scaled to the screen width. Its on-screen height follows from its aspect
        // ratio.
        maxWidth = DensityUtil.getScreenWidth(activity);
        space = DensityUtil.dpToPx(activity, 5);
        angle = activity.getIntent().getIntExtra("type", 0);
        activity.bar_paint.setProgress(4);
        activity.bar_paint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Removing and re-adding the overlay makes it the last child of rl_autograph, so
                // it is drawn above the other overlays with its new thickness.
                if (curMoveView != null) {
                    curMoveView.setThickness(i);
                    rl_autograph.removeView(curMoveView);
                    rl_autograph.addView(curMoveView);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        activity.ecv_color.selColor(-1, false);
        activity.ecv_color.setOnClick(new EasyColorView.OnClick() {
            @Override
            public void selectColor(int color, int position) {
                if (curMoveView != null) {
                    if (curMoveView != null) {
                        curMoveView.setColor(color, position);
                    }

                    // Same re-add as for thickness, so the recoloured overlay is drawn on top.
                    if (rl_autograph != null) {
                        rl_autograph.removeView(curMoveView);
                        rl_autograph.addView(curMoveView);
                    }
                }
            }
        });

        pdfToBitmap();
    }

    /**
     * The overlay is built on the caller's thread and gets its bitmap on a worker thread. It is
     * then added on the UI thread, one screen in size (maxWidth by the list height) and placed at
     * the current scroll offset, so it appears over the visible part of the document.
     */
    public void addMoveView(Bitmap bitmap) {
        activity.getLoadingPopupView().show();
        MoveView mv_autograph = new MoveView(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {
                mv_autograph.setBitmap(bitmap);

                mv_autograph.setOnClick(new MoveView.OnClick() {
                    @Override
                    public void onClick(boolean isClick, MoveView moveView) {
                        setCurMoveView(moveView);

                        if (!isClick) {
                            notShowBox();
                        }

                        if (isClick) {
                            viewUtil.showTimeList();
                        } else {
                            viewUtil.closeTimeList();
                        }
                    }
                });

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewUtil.showTimeList();
                        rl_autograph.addView(mv_autograph);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mv_autograph.getLayoutParams();
                        // maxHeight stays 0 until all pages have loaded, so the overlay falls back
                        // to the RecyclerView's current height.
                        if (maxHeight == 0) {
                            maxHeight = activity.rv_content.getHeight();
                        }


                        params.height = maxHeight;
                        params.width = maxWidth;
                        // rl_autograph spans the whole document, so the scroll offset puts the
                        // overlay's top at the top of the visible area.
                        params.topMargin = getScrollYDistance();
                        mv_autograph.setLayoutParams(params);
                        setCurMoveView(mv_autograph);
                        activity.getLoadingPopupView().dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Hides the selection box of the previous overlay and syncs the colour picker and thickness
     * bar to the values stored on the new one. Changing the bar's progress also fires
     * onProgressChanged, which applies that thickness back to the same overlay.
     */
    public void setCurMoveView(MoveView curMoveView) {
        if (this.curMoveView != null) {
            if (this.curMoveView != curMoveView) {
                this.curMoveView.setShowHelpBox(false);
                this.curMoveView.invalidate();
            }

        }
        this.curMoveView = curMoveView;
        activity.ecv_color.selColor(this.curMoveView.colorPosition, false);
        activity.bar_paint.setProgress(curMoveView.progress);
    }

    /**
     * Number of pages decoded so far. It is reset before the loads start and compared with
     * list.size() to detect the last load.
     */
    int count;

    public void pdfToBitmap() {
        activity.getLoadingPopupView().show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                count = 0;

                for (int i = 0; i < list.size(); i++) {
                    addBitmap(list.get(i), i);
                }
            }
        }).start();

        layoutManager = new LinearLayoutManager(activity);
        rv_content.setLayoutManager(layoutManager);
        pdfAdapter = new PdfAutographAdapter(list, activity);
        rv_content.setAdapter(pdfAdapter);
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Mirrors the list's scroll position into scrollView, so the overlay layer moves
                // with the pages.
                activity.scrollView.smoothScrollTo(0, getScrollYDistance());
            }
        });
    }

    /**
     * 滚动的距离: the pages above the first visible one, each at its own scaled height plus the
     * space, as in rl_autograph.
     */
    public int getScrollYDistance() {
        // findViewByPosition gives the first visible row, whose getTop is 0 or negative once it is
        // partly scrolled off.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int pagesHeight = 0;
        for (int i = 0; i < position && i < listBitmapH.size(); i++) {
            // Each entry holds maxWidth plus the scaled height, so subtracting maxWidth gives the
            // page's screen height. For example, with maxWidth 1080, a 1000×1414 page scales by
            // 1.08 to 1527 px, so 2607 is stored and 1527 plus space is added.
            pagesHeight += listBitmapH.get(i) - maxWidth + space;
        }
        // Subtracting a negative top adds the hidden part of the first visible page to the full
        // pages above it.
        return pagesHeight - firstVisiableChildView.getTop();
    }

    /**
     * Preloads one page without a view target. Returning true from onResourceReady tells Glide the
     * result has been handled here.
     */
    public void addBitmap(String file, int position) {
        Glide.with(activity)
                .asBitmap()
                .load(file)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // A failed page never increments count, so the completion block below
                        // never runs; the screen is closed instead.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.getLoadingPopupView().dismiss();
                                Tip.show("文件不存在");
                                activity.finish();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Storing by position keeps page order even when a later page finishes
                        // first.
                        map.put(position, resource);
                        count++;

                        // Only the callback that completes the set builds bitmapList, the heights
                        // and the layer size. A page that fails never reaches this point.
                        if (count == list.size()) {
                            int height = 0;

                            for (int index = 0; index < count; index++) {
                                bitmapList.add(map.get(index));
                            }
                            activity.getLoadingPopupView().delayDismiss(300);

                            // maxHeight becomes the RecyclerView's current height and is used
                            // later as the overlay height in addMoveView.
                            maxHeight = activity.rv_content.getHeight();

                            for (Bitmap bean : bitmapList) {
                                // Scale to screen width. For example, 1080/1000 = 1.08 on a 1000
                                // px wide page, giving a height of (int)(1.08 × 1414) = 1527.
                                float scale1 = (float) maxWidth / bean.getWidth();
                                int mHeight1 = (int) (scale1 * bean.getHeight());
                                height += (mHeight1) + space;
                                listBitmapH.add(maxWidth + (mHeight1));
                            }

                            // The layer's height becomes the sum of every scaled page plus one
                            // space each, so overlays can be placed anywhere in the document. The
                            // cast requires rl_autograph's parent to be a FrameLayout.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.rl_autograph.getLayoutParams();
                            params.height = height;
                            activity.rl_autograph.setLayoutParams(params);
                        }
                        return true;
                    }
                })
                .preload();
    }

    public void notShowBox() {
        if (curMoveView != null) {
            curMoveView.setShowHelpBox(false);
            curMoveView.invalidate();
        }
    }

    /**
     * With no overlays placed, the screen closes and no file is written. Otherwise the selection
     * box and colour bar are hidden before the capture.
     */
    public void save() {
        if (rl_autograph.getChildCount() == 0) {
            activity.finish();
            return;
        }

        notShowBox();
        activity.ll_color.setVisibility(View.GONE);
        activity.getLoadingPopupView().show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> listString = new ArrayList<>();
                    int mHeight = 0;

                    for (int index = 0; index < bitmapList.size(); index++) {
                        // Canvas sized to the page's on-screen area: screen width by its scaled
                        // height, recovered as listBitmapH minus maxWidth.
                        Bitmap bitmapBg=  Bitmap.createBitmap(maxWidth,listBitmapH.get(index)-maxWidth,Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmapBg);


// 将 scrollView 中当前页的内容绘制到 Canvas 上
                        canvas.translate(0, -mHeight); // 移动到当前页顶部
                        // The offset is advanced after translate has already used the old value,
                        // so page index is drawn from its own top. The next page then starts one
                        // page height plus space lower.
                        mHeight+=(listBitmapH.get(index)-maxWidth)+space;
                        // Draws the whole scrollView shifted up. Only the part inside this
                        // page-sized bitmap is kept.
                        activity.scrollView.draw(canvas);

                        // Scales the screen-sized capture back to the page's pixel size. For the
                        // 1000×1414 page the factors are 1000/1080 and 1414/1527.
                        Bitmap bitmap = BitmapUtils.scaleImage(bitmapBg, (float) bitmapList.get(index).getWidth() / maxWidth, (float) bitmapList.get(index).getHeight() / (listBitmapH.get(index)-maxWidth));

                        // The capture is merged onto the page bitmap. Each file is named from the
                        // current time in milliseconds.
                        listString.add(BitmapUtils.saveBitmap(BitmapUtils.mergeBitmap(bitmapList.get(index), bitmap),
                                new File(ComFilePath.getDefaultPath(activity), "juniu" + System.currentTimeMillis() + ".jpg")));

                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Event 1008 carries the saved file paths in page order.
                            EventBusUtil.sendEvent(new Event<>(1008, listString));
                            activity.getLoadingPopupView().dismiss();
                            activity.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.getLoadingPopupView().dismiss();
                            // Shows the colour bar again, since it was hidden before the capture
                            // started.
                            activity.ll_color.setVisibility(View.VISIBLE);
                            Tip.show("保存失败");
                        }
                    });
                }
            }
        }).start();

    }

}
