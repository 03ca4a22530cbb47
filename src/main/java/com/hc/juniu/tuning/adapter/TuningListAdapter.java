/*
 * Shows a strip of tuning presets, each as a small preview of one shared thumbnail with a fixed
 * GPUImage filter chosen by row position, plus a name and a frame that is visible only when the
 * row is selected. `setBitmap` must run before rows are bound, or the previews stay empty.
 * Selecting a row asks the presenter to apply that preset, so `setPresenter` must be called before
 * the first selection. The GPU filter list is a single field that each bind clears and refills.
 */
package com.hc.juniu.tuning.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.entity.TuningModel;
import com.hc.juniu.tool.gpuimage.GPUImageLuminanceThresholdFilter;
import com.hc.juniu.tuning.presenter.TuningPhotoPresenter;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;

public class TuningListAdapter extends RecycleEasyAdapter<TuningListAdapter.MyViewHolder> {
    TuningPhotoPresenter presenter;

    public Bitmap filterBitmap;
    private List<TuningModel> mFileList;
    private Context context;

    /**
     * Target length in pixels for the longer side of the preview thumbnail.
     */
    int minWidth = 220;

    /**
     * Reused by every `setFilter` call and cleared at its start, so it only ever holds the current
     * row's filter.
     */
    List<GPUImageFilter> list=new ArrayList<>();

    public TuningListAdapter(List<TuningModel> files, Context context) {
        this.mFileList = files;
        this.context = context;


        // `presenter` is still null here; a selection made before `setPresenter` runs throws a
        // `NullPointerException`.
        setOnItemSingleSelectListener(new OnItemSingleSelectListener() {
            @Override
            public void onSelected(int position, boolean isSelect) {
                presenter.showLutImage(position);
            }
        });

    }

    /**
     * `mFileList` is the same list object the caller passed in, so that list is also emptied and
     * then refilled.
     */
    public void update(List<TuningModel> files) {
        if (mFileList != null) {
            mFileList.clear();
            notifyDataSetChanged();
        }
        mFileList.addAll(files);
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private TextView tv_name;
        private View v_frame;

        public MyViewHolder(View view) {
            super(view);
            this.v_frame = view.findViewById(R.id.v_frame);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With no parent given, the root width and height from the item XML are not applied, and
        // `RecyclerView` assigns default layout parameters.
        View itemView = View.inflate(context, R.layout.item_tuning_list, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        TuningModel model = (TuningModel) mFileList.get(position);

        // The filter is run again on every bind, including when a recycled row is bound again.
        setFilter(holder.iv_image, position);
        holder.tv_name.setText(model.getName());

        if (isSelected(position)) {
            holder.v_frame.setVisibility(View.VISIBLE);
        } else {
            // `GONE` rather than `INVISIBLE`, so the frame takes up no space in rows that are not
            // selected.
            holder.v_frame.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    /**
     * Scales the bitmap so its longer side becomes `minWidth` and keeps the aspect ratio. For
     * example, 1000x500 becomes 220x110 and 600x800 becomes 165x220; a square image takes the else
     * branch and becomes 220x220.
     */
    public void setBitmap(Bitmap bitmap) {
        float imgScaleH = 1, imgScaleW = 1;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            imgScaleH = minWidth / (float) bitmap.getWidth() * bitmap.getHeight();
            imgScaleW = minWidth;
        } else {
            imgScaleW = minWidth / (float) bitmap.getHeight() * bitmap.getWidth();
            imgScaleH = minWidth;
        }
        filterBitmap = Bitmap.createScaledBitmap(bitmap, (int) imgScaleW, (int) imgScaleH, true);
    }

    public void setFilter(ImageView ivImage, int position) {

        // Before a thumbnail exists the method returns early, so the view keeps whatever image it
        // already held.
        if (filterBitmap==null){
            return;
        }
        list.clear();

        switch (position) {
            case 0:
                // Position 0 shows the unfiltered thumbnail directly and skips the GPU pass.
                ivImage.setImageBitmap(filterBitmap);
                break;
            case 1:
                GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
                // 修改亮度
                brightnessFilter.setBrightness(0.1f);
                list.add(brightnessFilter);
                break;
            case 2:
                GPUImageContrastFilter filter = new GPUImageContrastFilter();
                filter.setContrast(0.2f);

                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(1.0f);

                // Grouping the two filters chains them: contrast runs first, then sharpen, in a
                // single list entry.
                GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
                filterGroup.addFilter(filter);
                filterGroup.addFilter(sharpenFilter);
                list.add(filterGroup);
                break;
            case 3:
                GPUImageGrayscaleFilter grayscaleFilter = new GPUImageGrayscaleFilter();
                list.add(grayscaleFilter);
                break;
            case 4:
                GPUImageLuminanceThresholdFilter luminance = new GPUImageLuminanceThresholdFilter();
                list.add(luminance);
                break;
            case 5:

                GPUImageThresholdEdgeDetectionFilter edgeDetection = new GPUImageThresholdEdgeDetectionFilter();
                // 设置阈值，范围[0.0, 1.0]
                int progress2 = 50;
                // Maps 50 percent onto the range [0, 1], giving an edge threshold of 0.5.
                float edgeDetValue = range(progress2, 0f, 1.0f);
                edgeDetection.setThreshold(edgeDetValue);
                list.add(edgeDetection);
                break;
        }

        // Positions 0 and any position above 5 add nothing to the list, so no GPU pass runs for
        // them; positions above 5 also set no image here.
        if (list.size()>0){
            GPUImage.getBitmapForMultipleFilters(filterBitmap, list, new GPUImage.ResponseListener<Bitmap>() {
                @Override
                public void response(Bitmap item) {
                    // The `Handler` is bound to the calling thread's looper, so setting the image
                    // is queued on that thread.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ivImage.setImageBitmap(item);
                        }
                    });
                }
            });
        }
    }

    public List<TuningModel> getList() {
        // This is the live backing list, not a copy.
        return mFileList;
    }

    public void setPresenter(TuningPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Linear interpolation by percent. For example, 50 over 0..1 gives 0.5 and 25 over 0..2 gives
     * 0.5; values outside 0..100 extrapolate beyond the range.
     */
    public float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }


}
