/*
 * Loads the ad entries for one slot id and gives the listener the first entry that yields an API
 * ad, moving past entries that fail or have an unsupported platform. Call showApi(listener) first;
 * clickApi then reports on the entry it chose. The instance keeps its position, the chosen entry
 * and the TuiA fetcher between these calls.
 */
package com.mb.adsdk.tools;

import android.content.Context;
import android.text.TextUtils;

import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.AdUrlFetcher;
import com.mb.adsdk.TuiClickReportCallback;
import com.mb.adsdk.TuiExposureReportCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.model.TuiApiModel;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MbApiAd {

    /**
     * Index of the next entry to try. It is never reset, so a second showApi(listener) call goes
     * on from where the first stopped.
     */
    private int postion = 0;
    private String adsId, userId;
    private List<AdModelResponse.AdvsBean> advsBeans;
    private AdModelResponse.AdvsBean adModel;
    private MbApiListener mbApiListener;
    /**
     * Holds the last TuiA fetcher created. If a TuiA entry fails and a later entry is shown, it
     * still refers to the failed one.
     */
    private AdUrlFetcher tuiApi;
    private Context context;

    public MbApiAd(Context context, String adsId, String userId) {
        this.adsId = adsId;
        this.userId = userId;
        this.context = context;
    }

    /**
     * Tries the entry at postion and then advances. Once every entry has been used, or when the
     * slot has no list, it fails with type "0".
     */
    private void showApi() {
        if (advsBeans == null || advsBeans.size() == postion) {
            mbApiListener.fail("0", "无广告");
            return;
        }
        adModel = advsBeans.get(postion);
        postion++;
        // For TuiA, AdUrlFetcher gets the URL. On success the entry's own material is sent when it
        // is non-empty; otherwise the fetched URL is sent.
        if (adModel.getPlat() == AdEnum.TuiA.getCode()) {
            tuiApi = new AdUrlFetcher(adModel, new MbApiListener() {
                @Override
                public void success(String url, String cocos) {
                    if (TextUtils.isEmpty(adModel.getMaterial()))
                        mbApiListener.success(url, cocos);
                    else
                        mbApiListener.success(adModel.getMaterial(), cocos);

                }

                @Override
                public void fail(String type, String msg) {
                    // If the failed entry was the last one, the fetcher's own error is reported.
                    // With 3 entries, a failure at index 2 leaves postion at 3, which equals the
                    // size, so it fails. Otherwise the next entry is tried.
                    if (advsBeans.size() == postion)
                        mbApiListener.fail(type, msg);
                    else
                        showApi();
                }
            });
        } else if (adModel.getPlat() == AdEnum.CAT.getCode()) {
            // CAT entries need no fetch: material goes first and the entry's url goes in the
            // second (cocos) argument.
            mbApiListener.success(adModel.getMaterial(), adModel.getUrl());
        } else {
            // Any other platform has no API ad: the next entry is tried.
            showApi();
        }
    }

    /**
     * The listener is stored first because the private showApi and the request callbacks report
     * through the field. An empty adsId fails with "1" and sends no request.
     */
    public void showApi(MbApiListener mbApiListener) {
        this.mbApiListener = mbApiListener;
        if (TextUtils.isEmpty(adsId)) {
            mbApiListener.fail("1", "广告id为空");
            return;
        }
        new ApiClient(context, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void success(AdModelResponse adModelResponse) {
                // A null response leaves the list null, so the private showApi fails with "0".
                advsBeans = adModelResponse == null ? null : adModelResponse.getAdvs();
                showApi();
            }

            @Override
            public void failed(String code, String msg) {
                mbApiListener.fail(code, msg);

            }
        });
    }

    /**
     * Sends four reports in this order: the platform show report, the TuiA exposure URL, the
     * platform click report, then the TuiA click URL. It does nothing if showApi never picked an
     * entry.
     */
    public void clickApi() {
        if (adModel != null && !TextUtils.isEmpty(adModel.getAdvId()))
            new ApiClient(context, adsId, adModel.getAdvId(), adModel.getCodeNo(), userId, AdTypeEnum.Show.getCode());
        if (tuiApi != null) {
            if (tuiApi.apiModel != null && tuiApi.apiModel.getData() != null && !TextUtils.isEmpty(tuiApi.apiModel.getData().getReportExposureUrl())) {
                // Each report uses a new OkHttpClient and runs asynchronously. Its result goes to
                // a callback that is given the fetcher.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(tuiApi.apiModel.getData().getReportExposureUrl())
                        .get()
                        .build();
                client.newCall(request).enqueue(new TuiExposureReportCallback(tuiApi));
            }
        }

        if (adModel != null && !TextUtils.isEmpty(adModel.getAdvId()))
            new ApiClient(context, adsId, adModel.getAdvId(), adModel.getCodeNo(), userId, AdTypeEnum.Click.getCode());
        if (tuiApi != null) {
            if (tuiApi.apiModel != null && tuiApi.apiModel.getData() != null && !TextUtils.isEmpty(tuiApi.apiModel.getData().getReportClickUrl())) {

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(tuiApi.apiModel.getData().getReportClickUrl())
                        .get()
                        .build();
                client.newCall(request).enqueue(new TuiClickReportCallback(tuiApi));


            }
        }
    }
}
