/*
 * Connects SearchRubbishPhotoActivity to its layout. Four views are looked up by id under a root
 * and stored in the activity's fields. The back and retake views are wired to onViewClicked
 * through debouncing listeners. unbind nulls the fields and detaches both listeners, and calling
 * it a second time throws.
 */
package com.selritec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.juniu.R;

public class SearchRubbishPhotoActivity_ViewBinding implements Unbinder {
  private SearchRubbishPhotoActivity target;

  private View view2131231062;

  private View view2131231508;

  public SearchRubbishPhotoActivity_ViewBinding(SearchRubbishPhotoActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchRubbishPhotoActivity_ViewBinding(final SearchRubbishPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // ll_back and tv_remake have no fields in the activity, so these references are the only way
    // unbind can reach their listeners.
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remake, "method 'onViewClicked'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchRubbishPhotoActivity target = this.target;
    // target is cleared on the first unbind, so this guard rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.tv_title = null;
    target.ll_image = null;
    target.iv_image = null;

    // Removing the listeners stops clicks from calling into an activity whose fields are now null.
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
