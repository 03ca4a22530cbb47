/*
 * Shared base for the template screens. It measures an A-series content area the first time the
 * window gains focus and sizes the image from that area. It also drives the watermark add and
 * remove flow and builds the JSON upload payload. Subclasses supply addWaterMark, removeWaterMark,
 * onFirstWindowFocusChanged and postUpload. Both the save and next buttons go to toFinishSubmit.
 * Existing files are uploaded to their current folder, and new ones first show a folder picker
 * whose choice sets mSaveFolderId before postUpload runs.
 */
package com.hc.juniu.base;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.juniu.R;
import com.hc.juniu.camera.type.CameraIDModeEnum;
import com.hc.juniu.entity.res.SavePicPostModel;
import com.hc.juniu.http.Tip;
import com.hc.juniu.mould.dialog.MouldWaterMarkDialog;
import com.hc.juniu.mould.popup.MouldSaveFilePop;
import com.hc.juniu.mould.view.MouldWaterMarkView;
import com.hc.juniu.tool.ArithUtil;
import com.hc.juniu.tool.DensityUtil;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMouldActivity extends BaseActivity{
	protected static String EXTRA_FOLDER_ID = "folder_id";
	protected static String EXTRA_FILE_ID   = "file_id";
	/**
	 * The folder the upload goes to. It is set by toFinishSubmit or by the folder picker just
	 * before postUpload, and read by buildPostParams.
	 */
	protected int mSaveFolderId;
	protected int mFolderId;
	protected int mFileId;

	@BindView(R.id.ll_back)            protected LinearLayout ll_back;
	@BindView(R.id.tv_save)            protected TextView tv_save;
	@BindView(R.id.view_shot_content)  protected View view_shot_content;
	@BindView(R.id.ll_watermark)       protected LinearLayout ll_watermark;
	@BindView(R.id.tv_water_mark)      protected TextView tv_water_mark;
	@BindView(R.id.ll_next)            protected LinearLayout ll_next;

	protected String mWaterText;
	protected int mImageHeight;
	protected int mImageWidth;
	/**
	 * Corner radius in pixels, set to 10dp in initData.
	 */
	protected int mImageCorner;

	protected int mAWidth;
	protected int mAHeight;

	/**
	 * mAWidth and mAHeight must already be set by calculateAContent, so this belongs after the
	 * first focus change. With no type, the image fills the area minus a 40dp margin on each side.
	 * With a type, the width is the type's share of mAWidth plus a screen-width term, and the
	 * height follows from the type's aspect ratio.
	 */
	protected void calculateImageWH(CameraIDModeEnum type){
		if(type == null){
			mImageHeight = mAHeight - DensityUtil.dip2px(getBaseContext(), 40) * 2;
			mImageWidth = mAWidth - DensityUtil.dip2px(getBaseContext(), 40) * 2;
		}else{
			int w = (int) (mAWidth * type.getA4WidthPercent());
			mImageWidth = w + (int)ArithUtil.mul(DensityUtil.getScreenWidth(this),0.0333);
			mImageHeight = (int) (mImageWidth * type.getWidthHeightPercent());
		}
	}

	private MouldWaterMarkDialog mPop;
	/**
	 * Creates the watermark dialog once and reuses it.
	 */
	protected MouldWaterMarkDialog getWaterMarkPop(){
		if(mPop == null){
			mPop = new MouldWaterMarkDialog(this);
			mPop.setCallBack(new BaseSimpleDialog.CallBack(){
				@Override
				public void clickCancel(Dialog dialog){
					dialog.dismiss();
				}

				@Override
				public void clickConfirm(Dialog dialog){
					String text = mPop.getText();
					// Empty input shows a hint and returns with the dialog still open, so the user
					// can type again.
					if(TextUtil.isEmpty(text)){
						Tip.show(getString(R.string.water_mark_dialog_text_2));
						return;
					}
					mPop.dismiss();
					// The text is cleared after dismissing, so the next time the dialog opens it
					// starts empty. The entered value lives on in mWaterText.
					mPop.clearText();
					mWaterText = text;
					addWaterMark(text);
				}
			});
		}
		return mPop;
	}

	protected abstract void addWaterMark(String text);

	private boolean mIsFocusChangedFinish;
	protected abstract void onFirstWindowFocusChanged();

	protected abstract void postUpload();

	@Override
	protected int getLayoutId(){
		return 0;
	}

	@Override
	protected void initData(){
		StatusBarUtil.setTransparentForWindow(this);
		StatusBarUtil.setDarkMode(this);
		mImageCorner = DensityUtil.dip2px(this,10);
		getIntentParams();
	}

	protected void getIntentParams(){
		mFolderId = getIntent().getIntExtra(EXTRA_FOLDER_ID,0);
		mFileId = getIntent().getIntExtra(EXTRA_FILE_ID,0);
	}

	/**
	 * Only the first focus gain measures the content area. By then the layout has run, so
	 * view_shot_content's width is real rather than 0. Later focus changes are ignored.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		if(!mIsFocusChangedFinish){
			mIsFocusChangedFinish = true;
			calculateAContent();
			onFirstWindowFocusChanged();
		}
	}

	private void calculateAContent(){
		mAWidth = view_shot_content.getWidth();
		// The height is the width times √2, the A-series paper ratio. For example, a width of 1000
		// gives (int)1414.21 = 1414.
		mAHeight = (int) (mAWidth * (Math.sqrt(2)));
	}



	protected abstract void removeWaterMark();

	/**
	 * Builds one record per path, using the same path as both file and picture path. The file
	 * name, folder id and file id are set only when the name is non-empty and the ids are
	 * positive. An empty list serialises to "[]".
	 */
	protected final String buildPostParams(String fileName,List<String> paths){
		List<SavePicPostModel> postModels = new ArrayList<>();
		for(String s : paths){
			SavePicPostModel postModel = new SavePicPostModel();
			postModel.setFile_path(s);
			postModel.setPicture_path(s);
			if(!TextUtils.isEmpty(fileName)){
				postModel.setFile_name(fileName);
			}
			if(mSaveFolderId > 0){
				postModel.setFolder_id(String.valueOf(mSaveFolderId));
			}
			if (mFileId>0){
				postModel.setFile_id(String.valueOf(mFileId));
			}
			postModels.add(postModel);
		}
		String jsonParams = new Gson().toJson(postModels);
		return jsonParams;
	}

	/**
	 * Returns "" when either paired list is null or their sizes differ. Otherwise it writes the
	 * paths records first, then one record per index from the paired lists. For example, paths [a]
	 * with files [f1,f2] and pictures [p1,p2] gives (a,a), (f1,p1), (f2,p2).
	 */
	protected final String buildPostParams(String fileName,List<String> paths,List<String> filePaths,List<String> picturePaths){
		if(filePaths == null
				|| picturePaths == null
				|| filePaths.size() != picturePaths.size()){
			return "";
		}
		List<SavePicPostModel> postModels = new ArrayList<>();
		for(String s : paths){
			SavePicPostModel postModel = new SavePicPostModel();
			postModel.setFile_path(s);
			postModel.setPicture_path(s);
			if(!TextUtils.isEmpty(fileName)){
				postModel.setFile_name(fileName);
			}
			if(mSaveFolderId > 0){
				postModel.setFolder_id(String.valueOf(mSaveFolderId));
			}
			if (mFileId>0){
				postModel.setFile_id(String.valueOf(mFileId));
			}
			postModels.add(postModel);
		}

		for(int i = 0; i < filePaths.size(); i++){
			SavePicPostModel postModel = new SavePicPostModel();
			String filePath = filePaths.get(i);
			String picturePath = picturePaths.get(i);
			postModel.setFile_path(filePath);
			postModel.setPicture_path(picturePath);
			if(!TextUtils.isEmpty(fileName)){
				postModel.setFile_name(fileName);
			}
			if(mSaveFolderId > 0){
				postModel.setFolder_id(String.valueOf(mSaveFolderId));
			}
			if (mFileId>0){
				postModel.setFile_id(String.valueOf(mFileId));
			}
			postModels.add(postModel);
		}
		String jsonParams = new Gson().toJson(postModels);
		return jsonParams;
	}


	private MouldSaveFilePop mSaveFilePop;
	protected MouldSaveFilePop getSaveFilePop(){
		if(mSaveFilePop == null){
			mSaveFilePop = new MouldSaveFilePop(this);
			MouldSaveFilePop.CallBack callBack = new MouldSaveFilePop.CallBack(){
				@Override
				public void clickMove(BottomPopupView pop, int folder_id){
					pop.dismiss();
					mSaveFolderId = folder_id;
					postUpload();
				}
			};
			mSaveFilePop.setCallBack(callBack);
		}
		return mSaveFilePop;
	}

	@OnClick({
			R.id.tv_save
	})    void clickSave(){
		toFinishSubmit();
	}

	@OnClick({
			R.id.ll_next
	})    void clickNext(){
		toFinishSubmit();
	}

	private void toFinishSubmit(){
		// A positive mFileId means the work is saved back into its original folder with no picker.
		// Otherwise the user chooses a folder first.
		if (mFileId>0){
			mSaveFolderId = mFolderId;
			postUpload();
		}else{
			BasePopupView pop = new XPopup.Builder(this).asCustom(getSaveFilePop());
			pop.show();
		}
	}

	@OnClick({
			R.id.ll_watermark
	})    void clickWatermark(){
		String waterText = tv_water_mark.getText().toString();
		// The action is chosen by the label's current text. The add string opens the dialog, the
		// remove string clears the text and calls removeWaterMark, and any other label does
		// nothing.
		if(getString(R.string.mould_text_4).equals(waterText)){
			getWaterMarkPop().show();
		}else if(getString(R.string.mould_text_10).equals(waterText)){
			mWaterText = "";
			removeWaterMark();
		}
	}

	/**
	 * Wraps the single string in a list, as the view's constructor takes a list of texts.
	 */
	protected MouldWaterMarkView getWaterMarkBg(String showStr){
		ArrayList<String> texts = new ArrayList<>();
		texts.add(showStr);
		MouldWaterMarkView water = new MouldWaterMarkView(this,texts,315,14,getResources().getColor(R.color.color_base_mould_water));
		return water;
	}
}
