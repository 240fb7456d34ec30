package androidx.webkit;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.HiddenActivity;

import app.googlesignin.PluginErrorCallback;

import com.capacitorjs.plugins.geolocation.GeolocationPlugin;
import com.fameye.app.MainActivity;
import com.fameye.app.StartupPermissionsPlugin;
import com.getcapacitor.PermissionListener;
import com.getcapacitor.plugin.SystemBars;
import com.getcapacitor.MessageHandler;

import credentials.CredentialHandler;
import credentials.ResultHandler;

import holder.ObjectHolder;

import ime.ContentInfoWrapper;

import imeimpl.ContentInfoImpl;

import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;

import java.util.Map;

import launcher.LaunchCallback;
import launcher.LaunchResult;

import log.Logger;

import permissions.PendingRequest;

import tasks.FailureListener;
import tasks.SuccessListener;

import viewcompat.ContentBuilder;
import viewcompat.InsetsListener;
import viewcompat.LegacyContentBuilder;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsWrapper;

import widget.InputView;

/** Callback that dispatches to one of several targets, chosen by {@code c}, with {@code d} as the target. */
public final class b_2 implements WebViewCompat.WebViewStartUpCallback, LaunchCallback, PermissionListener,
        WebViewCompat.WebMessageListener, InsetsListener, SuccessListener, FailureListener {

    public b_2(int kind, Object target){
        this.c = kind;
        this.d = target;
    }

    public final int c;
    public final Object d;

    @Override
    public void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        // This path ignores c, so d must be a WebViewStartUpCallback.
        WebViewCompat.c((WebViewCompat.WebViewStartUpCallback)d,webViewStartUpResult);
    }

    @Override
    public void b(Object o) {
        // Kinds 1 and 7 go to plugins. Every other kind treats d as MainActivity and o as a
        // permission map.
        switch (c) {
            case 1:
                GeolocationPlugin.onLocationSettingsResult((GeolocationPlugin) d, (LaunchResult) o);
                break;
            case 7:
                GoogleSignInPlugin.onAuthorizationResult((GoogleSignInPlugin) d, (LaunchResult) o);
                break;
            default:
                MainActivity mainActivity = (MainActivity) d;
                Map permissions = (Map) o;
                PendingRequest pending = mainActivity.permissionCallback;
                // Cleared before forwarding so one result is delivered at most once. With no
                // pending request the result is dropped.
                mainActivity.permissionCallback = null;
                if (pending != null) {
                    StartupPermissionsPlugin.forwardRequestResult(pending.owner, pending.request, permissions);
                }
                break;
        }
    }


    @Override
    public void onPermissionSelect(Boolean granted) {
        PermissionRequest request = (PermissionRequest) d;
        // Grants every requested resource or denies the whole request.
        if ((boolean) granted) request.grant(request.getResources());
        else request.deny();
    }


    @Override
    public void d(Exception e) {
        ((PluginErrorCallback) d).reject(new Exception(e.getMessage(), e));
    }

    @Override
    public void a(Object o) {
        // Kind 10 goes to the credential handler. Every other kind treats d as a ResultHandler.
        switch (c){
            case 10:
                CredentialProviderPlayServicesImpl.$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8((CredentialHandler)d, o);
                break;
            case 11:
            case 12:
            case 13:
            default:
                ResultHandler handler = (ResultHandler) d;
                int i = HiddenActivity.e;
                handler.handle(o);
                break;
        }
    }

    @Override
    public WindowInsetsWrapper g(View view, WindowInsetsWrapper insets) {
        return SystemBars.applyInsets((SystemBars)d,view,insets);
    }

    public boolean e(ContentInfoWrapper inputContentInfoCompat, int flags, Bundle opts) {
        InputView inputConnection = (InputView) d;
        if (Build.VERSION.SDK_INT >= 25) {
            // Flag 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. If the permission request fails,
            // the content is refused and false is returned.
            if ((flags & 1) != 0) {
                try {
                    ((ContentInfoImpl) inputContentInfoCompat.impl).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                Parcelable parcelable = (Parcelable) ((ContentInfoImpl) inputContentInfoCompat.impl).unwrap();
                // The caller's bundle is copied, not changed, before the content info is added.
                if (opts == null){
                    opts = new Bundle();
                } else {
                    opts = new Bundle(opts);
                }
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            }
        }

        ContentBuilder builder;
        ClipData clip = new ClipData(((ContentInfoImpl) inputContentInfoCompat.impl).getDescription(),
                new ClipData.Item(((ContentInfoImpl) inputContentInfoCompat.impl).getContentUri()));
        // Both builders record the same clip with source 2.
        if (Build.VERSION.SDK_INT < 31) {
            builder = new LegacyContentBuilder();
            ((LegacyContentBuilder)builder).clip = clip;
            ((LegacyContentBuilder)builder).source = 2;
        } else {
            builder = new ObjectHolder(clip, 2);
        }
        builder.setLinkUri(((ContentInfoImpl) inputContentInfoCompat.impl).getLinkUri());
        builder.setExtras(opts);

        // True only when the view consumed all of the content and left no remainder.
        return ViewSupport.receiveContent(inputConnection, builder.build()) == null;
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {

        // we only intercept main frame requests
        MessageHandler messageHandler = (MessageHandler)d;
        // The reply proxy is stored after the message is handed on. Messages from other frames are
        // logged and dropped.
        if (isMainFrame) {
            messageHandler.postMessage(message.getData());
            messageHandler.replyProxy = replyProxy;
        } else {
            Logger.warn("Plugin execution is allowed in Main Frame only");
        }
    }
}
