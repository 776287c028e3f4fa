/*
 * Sends a user report and announces the result as a ReportResponseEvent. sendReport builds the
 * request with createSendReportRequest, filling the message, a fixed category and device details,
 * then forwards it through NetworkServiceWrapper.sendReport. Success and failure both end in
 * fireReportResponseEvent, so subscribers always get one event carrying a mail title and message.
 * On failure those texts come from a SendReportResponseError built from the activity context.
 */
package com.callavik.whoo.network.helpers;

import android.content.Context;
import android.os.Build;

import com.callavik.whoo.dagger.ForActivity;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.settings.ReportResponseEvent;
import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.requests.SendReportRequest;
import com.callavik.whoo.network.responses.SendReportResponse;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends user reports to the server and posts the outcome on the event bus
 */
public final class SendReportHelper {

    /**
     * Key for the JVM system property that supplies the report's OS version string.
     */
    private static final String SYSTEM_PROPERTY_OS_VERSION = "os.version";
    /**
     * Every report from this helper is sent under this one category.
     */
    private static final String CATEGORY_GENERAL = "GENERAL";

    private final NetworkServiceWrapper networkServiceWrapper;
    private final EventBus eventBus;
    private final ResourceUtils resourceUtils;
    private final Context context;

    @Inject
    public SendReportHelper(NetworkServiceWrapper networkServiceWrapper,
                            EventBus eventBus,
                            ResourceUtils resourceUtils,
                            @ForActivity Context context) {
        this.networkServiceWrapper = networkServiceWrapper;
        this.eventBus = eventBus;
        this.resourceUtils = resourceUtils;
        this.context = context;
    }

    public void sendReport(String message) {

        this.networkServiceWrapper.sendReport(createSendReportRequest(message),
                new Callback<SendReportResponse>() {
            @Override
            public void success(SendReportResponse sendReportResponse, Response response) {
                // On success the event carries the server's own mail title and message.
                fireReportResponseEvent(true, sendReportResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // A SendReportResponseError built from the context supplies the mail title and
                // message for the failure event. The RetrofitError itself is not passed on.
                fireReportResponseEvent(false, new SendReportResponse.SendReportResponseError(context));
            }
        });
    }

    private void fireReportResponseEvent(boolean success, SendReportResponse sendReportResponse) {
        // Reads only mailTitle and mailMessage, so any response given here must have those fields
        // set.
        this.eventBus.post(new ReportResponseEvent(success, sendReportResponse.mailTitle, sendReportResponse.mailMessage));
    }

    private SendReportRequest createSendReportRequest(String message) {

        // The later lines write into innerBody and innerBody.info directly, so the factory must
        // return the request with both objects already created.
        SendReportRequest sendReportRequest = ApiRequestFactory.createSendReportRequest();
        sendReportRequest.innerBody.category = CATEGORY_GENERAL;
        sendReportRequest.innerBody.message = message;
        sendReportRequest.innerBody.info.osVersion = System.getProperty(SYSTEM_PROPERTY_OS_VERSION);
        // Build.DEVICE is the device name string that Android reports.
        sendReportRequest.innerBody.info.phone = Build.DEVICE;
        sendReportRequest.innerBody.info.version = resourceUtils.getAppVersionName();
        // The udid field is filled from the value that getGcmSenderID returns.
        sendReportRequest.innerBody.info.udid = resourceUtils.getGcmSenderID();
        return sendReportRequest;
    }

}
