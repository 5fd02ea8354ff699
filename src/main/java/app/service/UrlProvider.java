package app.service;

import android.content.Context;

import app.config.page.PageConfig;

public interface UrlProvider extends Service {
    String getWebUrl();

    String getBaseUrl();

    String getWebServiceUrl();

    String getApiUrl();

    String getWithdrawUrl();

    void openPage(Context context, PageConfig pageConfig);

    String appendCommonParams(String url);

    Class getActivityClass();
}
