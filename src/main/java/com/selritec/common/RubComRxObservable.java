/*
 * Builds RxHttp form POST requests for four server paths and returns each as an Observable for the
 * caller to subscribe to. The calls fetch a list of RubRefueseModel, send an item name with a
 * type, fetch a list of item beans by id, and send a name together with a new type and a new name.
 */
package com.selritec.common;

import com.selritec.model.AllDataModel;
import com.selritec.model.RubRefueseModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class RubComRxObservable {

    public static Observable<List<RubRefueseModel>> postRefuseList() {
        RxHttpFormParam param = RxHttp.postForm("refuse/refuselist");

        // asResponseList decodes the reply as a list of RubRefueseModel; the request itself takes
        // no parameters.
        return param.asResponseList(RubRefueseModel.class);
    }

    public static Observable<String> postRefuse(String name, String type) {

        RxHttpFormParam param = RxHttp.postForm("refuse/refuse");

        param.add("thing", name);
        param.add("refuse_type", type);

        // type and accuracy are sent as 1 on every call; only thing and refuse_type come from the
        // arguments.
        param.add("type", 1);
        param.add("accuracy", 1);

        return param.asResponse(String.class);
    }


    /**
     * Returns the same ListBean type that RubSubTopicVH.setData binds; id is sent as a string form
     * field.
     */
    public static Observable<List<AllDataModel.ListBean>> postSpecialDetail(String id) {

        RxHttpFormParam param = RxHttp.postForm("refuse/specialdetail");

        param.add("id", id);

        return param.asResponseList(AllDataModel.ListBean.class);
    }

    public static Observable<String> postCheckItem(String name, String new_type, String new_name) {
        RxHttpFormParam param = RxHttp.postForm("refuse/checkitem");

        param.add("name", name);
        param.add("new_type", new_type);
        param.add("new_name", new_name);

        return param.asResponse(String.class);
    }
}
