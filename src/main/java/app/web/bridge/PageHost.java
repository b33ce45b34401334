/*
 * Operations that the host of a web page provides to bridge code; for example, TitleChromeClient
 * calls showErrorPage when a title signals an error.
 */
package app.web.bridge;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * 宿主交互定义
 *
 */
public interface PageHost {

    Activity getActivity2();

    Activity getActivity();

    void showErrorPage();

    void close();

    void sendResult(JSONObject dic);

    void handleEvent(int what, Bundle data);
}
