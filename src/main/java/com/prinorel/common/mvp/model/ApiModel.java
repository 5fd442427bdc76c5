/*
 * Serves the network calls for the main, start and web screens. Each call turns its string
 * parameters into a JSON object, wraps it as a UTF-8 application/json request body, and sends it
 * through the ApiProvider cached for the base URL. The request runs on the IO scheduler, and
 * results arrive on the Android main thread, so subscribers may touch views directly.
 */
package com.prinorel.common.mvp.model;

import android.content.Context;

import com.prinorel.common.base.BaseModel;
import com.prinorel.common.constant.HttpServiceHost;
import com.prinorel.common.constant.WebBean;
import com.prinorel.common.http.Api;
import com.prinorel.common.http.ApiProvider;
import com.prinorel.common.mvp.contract.IMain;
import com.prinorel.common.mvp.contract.IStart;
import com.prinorel.common.mvp.contract.IWeb;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiModel extends BaseModel implements IMain.IModel, IStart.IModel, IWeb.IModel {

    public final ApiProvider mProvider;

    public ApiModel(Context context) {
        super(context);
        // The base URL is constant, so every ApiModel shares one cached provider and its client.
        mProvider = Api.with(HttpServiceHost.BASE_URL);
    }


    //将参数转为 JSON 字符串
    public String getMoreJson(HashMap<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each entry becomes one string property, e.g. {packageName=a, token=b} gives
            // {"packageName":"a","token":"b"}; a null value leaves its key out.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }

        } catch (JSONException e) {
            // On failure the loop stops, and the object built so far is still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public final RequestBody getJSONRequestBody(String jsonStr) {
        // The charset in the media type makes OkHttp encode the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }

    @Override
    public Flowable<Response<WebBean>> appDetail(HashMap<String, String> params) {
        return mProvider.getApi().appDetail(
                getJSONRequestBody(
                        getMoreJson(params)
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<Response<String>> addToken(String token, String packageName) {
        // The server receives exactly two fields, packageName and token, in one JSON object.
        HashMap<String, String> params=new HashMap<>();
        params.put("packageName",packageName);
        params.put("token",token);
        return mProvider.getApi().addToken(
                getJSONRequestBody(
                        getMoreJson(params)
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void innerRelease() {

    }


}
