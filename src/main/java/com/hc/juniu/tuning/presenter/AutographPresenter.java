/*
 * Drives the signing workflow for one PDF. The constructor reads the file path from the intent,
 * renders each page to a bitmap on a worker thread, and stacks the pages as image views in
 * ll_content. Each signature added through addMoveView becomes a MoveView laid over the pages in
 * rl_autograph; the one last selected is curMoveView, and the seek bar and color picker edit it.
 * save() redraws the scrolled content page by page into a new PdfDocument, writes it to a file and
 * posts its path. maxHeight is set only when pdfToBitmap's UI step runs, so addMoveView relies on
 * that step having finished.
 */
package com.hc.juniu.tuning.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tuning.activity.AutographActivity;
import com.hc.mylibrary.easynavigation.utils.LogUtils;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.hc.mylibrary.easynavigation.view.MoveView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AutographPresenter {
    AutographActivity activity;
    /**
     * Page bitmaps wider than this many pixels are scaled down to it in pdfToBitmap; narrower
     * pages keep their size.
     */
    int maxBitmapWidthIn = 600;//输入图片最大宽度
    /**
     * Width, in PDF points, given to every page that save() writes, whatever the screen width.
     */
    int maxBitmapWidthOut = 600;//输出图片宽度
    String path;
    public Bitmap bitmap;
    RelativeLayout rl_autograph;
    LinearLayout ll_content;

    public MoveView curMoveView;
    List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Shared scratch value, overwritten for each page by pdfToBitmap and by save().
     */
    float scale;
    File pdfFile;
    /**
     * Screen width in pixels. Every page image is shown at this width, and every MoveView gets it
     * too.
     */
    int maxWidth;
    /**
     * Height of rl_parent, read after the page views are added. It stays 0 until then.
     */
    int maxHeight;
    int space;
    int angle;

    public AutographPresenter(AutographActivity activity) {
        this.activity = activity;
        path = activity.getIntent().getStringExtra("string");
        pdfFile = new File(path);
        // When the file is missing, the activity is finished and the rest of setup, including
        // rendering, is skipped.
        if (!pdfFile.exists()) {
            Tip.show("文件不存在");
            activity.finish();
            return;
        }
        rl_autograph = activity.rl_autograph;
        ll_content = activity.ll_content;
        maxWidth = DensityUtil.getScreenWidth(activity);
        space = DensityUtil.dpToPx(activity, 5);
        angle = activity.getIntent().getIntExtra("type", 0);
        bitmap = AppHolder.bitmap;

        // The initial thickness is set before the listener is attached, so it fires no callback.
        activity.bar_paint.setProgress(4);
        activity.bar_paint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (curMoveView != null) {
                    curMoveView.setThickness(progress);
                    // Removing and re-adding the view moves it to the end of the child list, so it
                    // draws above other signatures. Its layout params, and so its position, are
                    // kept.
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


        activity.ecv_color.selColor(Color.WHITE, false);
        activity.ecv_color.setOnClick(new EasyColorView.OnClick() {
            @Override
            public void selectColor(int position, int colorValue) {
                if (curMoveView != null) {
                    if (curMoveView != null) {
                        curMoveView.setColor(position, colorValue);
                    }
                    if (rl_autograph != null) {
                        rl_autograph.removeView(curMoveView);
                        rl_autograph.addView(curMoveView);
                    }
                }
            }
        });

        //pdf转图片
        pdfToBitmap();


    }

    /**
     * Creates the MoveView on the caller's thread and sets its bitmap and click callback on a
     * worker thread. It then adds the view on the UI thread, sized to screen width by maxHeight at
     * the current scroll offset, and selects it. The loading popup covers the whole sequence.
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
                    public void onClick(boolean isShow, MoveView moveView) {
                        setCurMoveView(moveView);
                        // The view reports whether its help box is showing, and the color and
                        // thickness panel is shown or hidden to match.
                        activity.ll_color.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                });
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.ll_color.setVisibility(View.VISIBLE);
                        rl_autograph.addView(mv_autograph);
                        // addView has already given the view RelativeLayout params, so the cast
                        // holds. Setting topMargin to scrollY places the signature at the top of
                        // the visible area.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mv_autograph.getLayoutParams();
                        layoutParams.height = maxHeight;
                        layoutParams.width = maxWidth;
                        layoutParams.topMargin = activity.scrollView.getScrollY();
                        mv_autograph.setLayoutParams(layoutParams);
                        setCurMoveView(mv_autograph);

                        activity.getLoadingPopupView().dismiss();

                    }
                });
            }
        }).start();
    }


    /**
     * Hides the helper box of the previously selected view, then syncs the color picker and seek
     * bar to the new view's stored values. If the new progress differs, setProgress fires the
     * seek-bar listener, which reapplies that thickness and brings the new view to the front.
     */
    public void setCurMoveView(MoveView curMoveView) {
        if (this.curMoveView != null && this.curMoveView != curMoveView) {
            this.curMoveView.setShowHelpBox(false);
            this.curMoveView.invalidate();
        }
        this.curMoveView = curMoveView;
        activity.ecv_color.selColor(this.curMoveView.colorPosition, false);
        activity.bar_paint.setProgress(curMoveView.progress);
    }


    /**
     * 将PDF每一页转换为图片并显示
     */
    public void pdfToBitmap() {
        // Rendering runs off the UI thread, and the loading popup stays up until the page views
        // are built.
        activity.getLoadingPopupView().show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Pages are rendered only from API 21 up. On older versions bitmapList stays
                    // empty and no pages are shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PdfRenderer pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                        final int pageCount = pdfRenderer.getPageCount();//pdf共有几页
                        for (int i = 0; i < pageCount; i++) {
                            PdfRenderer.Page page = pdfRenderer.openPage(i); //打开相应页
                            int inWidth = page.getWidth();
                            int inHeight = page.getHeight();
                            scale = 1;
                            // Example: a 1200x1600 page gives scale 0.5 and a 600x800 bitmap,
                            // while a 500x700 page keeps scale 1.
                            if (inWidth > maxBitmapWidthIn) {
                                scale = (float) maxBitmapWidthIn / inWidth;
                            }
                            int outWidth = (int) (inWidth * scale);
                            int outHeight = (int) (inHeight * scale) ;


                            Bitmap bitmapout = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);//将PDF转化为像素图片
                            // The bitmap is painted white, then the page is rendered into a
                            // rectangle covering the whole bitmap, so it is scaled to fit it
                            // exactly.
                            Canvas canvas = new Canvas(bitmapout);
                            canvas.drawColor(Color.WHITE);//pdf导出来的图片背景是透明色,换成白色
                            canvas.drawBitmap(bitmapout, 0, 0, null);
                            //Android5.0提供了一个库解析显示pdf文档   PdfRenderer类。这类允许将PDF文档转换为一个图片进行显示
                            page.render(bitmapout, new Rect(0, 0, (int) (inWidth * scale), (int) (inHeight * scale)), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bitmapList.add(bitmapout);
                            page.close();
                        }
                        pdfRenderer.close();
                    }
                } catch (Exception ex) {
                    // Any failure is logged and rendering stops, but pages already in bitmapList
                    // are still shown below.
                    LogUtils.e("ex=" + ex.toString());
                    ex.printStackTrace();
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //将生成的bitmap显示到界面上
                        for (int i = 0; i < bitmapList.size(); i++) {

                            ImageView imageView = new ImageView(activity);
                            ll_content.addView(imageView);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            Bitmap bitmap = bitmapList.get(i);
                            // The height keeps the bitmap's aspect ratio at screen width. For
                            // example, a 600x800 bitmap on a 1080-pixel-wide screen shows at
                            // 1080x1440.
                            int showHeight = (int) ((float) maxWidth / bitmap.getWidth() * bitmap.getHeight());
                            layoutParams.width = maxWidth;
                            layoutParams.height = showHeight;
                            // The gap after each page is space pixels, and save() adds the same
                            // gap when it steps to the next page.
                            layoutParams.bottomMargin = space;
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(bitmapList.get(i));

                        }
                        activity.getLoadingPopupView().dismiss();
                        // Read once the page views are added. maxHeight then becomes the height of
                        // each MoveView.
                        maxHeight = activity.rl_parent.getHeight();
                    }
                });
            }
        }).start();


    }

    public void save() {
        // A single child is taken as no signature placed (per the existing comment), so the
        // activity closes without writing a file.
        if (rl_autograph.getChildCount() == 1) {
            //未选择签名
            activity.finish();
            return;
        }
        activity.getLoadingPopupView().show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int y = 0;
                PdfDocument pdfDocument = new PdfDocument();
                try {
                    // Each page image becomes one output page of the same shape, scaled so its
                    // width equals maxBitmapWidthOut.
                    for (int i = 0; i < ll_content.getChildCount(); i++) {
                        ImageView imageView = (ImageView) ll_content.getChildAt(i);
                        int width = imageView.getWidth();
                        int height = imageView.getHeight();
                        scale = 1;
                        scale = maxBitmapWidthOut / (float) width;
                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) (width * scale), (int) (height * scale), i + 1).create();
                        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
                        Canvas canvas = page.getCanvas();
                        // Translating before scaling makes y an offset in output units. The whole
                        // scroll view is drawn each time, and the shift puts page i inside the
                        // page bounds. Example: 1080x1440 views with a 15-pixel gap give scale
                        // ≈0.556 and a 600x800 page, and y grows by about 808 per page.
                        canvas.translate(0,-y);
                        canvas.scale(scale, scale);
                        // Margins between pages are added to y.
                        y += (int) ((height + space) * scale);
                        activity.scrollView.draw(canvas);
                        pdfDocument.finishPage(page);
                    }
                    // The file name carries the current time in milliseconds.
                    File targetFile = FileUtils.getJuniuFile("juniu" + System.currentTimeMillis() + ".pdf");

                    pdfDocument.writeTo(new FileOutputStream(targetFile));
                    pdfDocument.close();

                    // Posts the saved file's absolute path on the event bus with code 1004, before
                    // the activity closes.
                    EventBusUtil.sendEvent(new Event<>(1004, targetFile.getAbsolutePath()));

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.getLoadingPopupView().dismiss();
                            activity.finish();
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e("e===" + e.toString());
                    e.printStackTrace();
                    // The document is closed on failure too. Any error from that close is ignored,
                    // so the popup is still dismissed and the failure tip shown.
                    try {
                        pdfDocument.close();
                    } catch (Exception ignored) {
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.getLoadingPopupView().dismiss();
                            Tip.show("保存失败");
                        }
                    });
                }
            }
        }).start();
    }

}
