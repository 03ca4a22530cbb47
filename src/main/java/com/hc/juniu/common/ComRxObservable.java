/*
 * Builds form POST requests against relative paths and returns RxHttp observables that parse the
 * response into the given model class. The request is only sent once a caller subscribes.
 */
package com.hc.juniu.common;

import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.entity.res.SavePictureResModel;
import com.hc.juniu.entity.res.UploadFilesResModel;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 公共接口
 */
public class ComRxObservable {
    public static Observable<UploadFilesResModel> postUploadFiles(File file){
        RxHttpFormParam param = RxHttp.postForm("files/uploadfiles");
        param.addFile("image",file);
        return param.asResponse(UploadFilesResModel.class);
    }

    /**
     * module_id is always sent as 1, while folder_id and files_id are added only when positive.
     * Passing 0 or a negative value leaves that field out: for example, folder_id=0 and files_id=7
     * sends url, res, module_id and files_id.
     */
    public static Observable<SavePictureResModel> postSaveWords(String pics_text,String base64_data,int folder_id,int files_id){
        RxHttpFormParam param = RxHttp.postForm("files/savewords");
        param.add("url",pics_text);
        param.add("res",base64_data);
        param.add("module_id", 1);
        if(folder_id > 0){
            param.add("folder_id", folder_id);
        }
        if(files_id > 0){
            param.add("files_id", files_id);
        }
        return param.asResponse(SavePictureResModel.class);
    }

    public static Observable<List<FileNameModel>> postFolderList(int module_id){
        RxHttpFormParam param = RxHttp.postForm("files/folderlist");
        param.add("module_id", module_id);
        // Parses the response as a list of FileNameModel rather than a single object.
        return param.asResponseList(FileNameModel.class);
    }

    public static Observable<SavePictureResModel> postSavePicture(String pics){
        RxHttpFormParam param = RxHttp.postForm("files/savepicture");
        param.add("pics", pics);
        return param.asResponse(SavePictureResModel.class);
    }
}
