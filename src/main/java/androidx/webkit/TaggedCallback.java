/*
 * Adapts one target object to several callback interfaces: WebView startup, activity and
 * permission results, WebView permission prompts, task success and failure, window insets, IME
 * content commits and WebView messages. Each method casts target to the type it needs, so an
 * instance works only for the callbacks that match what it was built with. Only onActivityResult
 * and onSuccess(Object) switch on kind; every other method ignores it.
 */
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

import app.googlesignin.PluginErrorCallback;

import com.capacitorjs.plugins.geolocation.GeolocationPlugin;
import com.fameye.app.MainActivity;
import com.fameye.app.StartupPermissionsPlugin;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.PermissionListener;
import com.getcapacitor.plugin.SystemBars;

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

/** Callback that dispatches to one of several targets, chosen by {@code kind}. */
public final class TaggedCallback implements WebViewCompat.WebViewStartUpCallback, LaunchCallback, PermissionListener,
        WebViewCompat.WebMessageListener, InsetsListener, SuccessListener, FailureListener {

    public TaggedCallback(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        // This path ignores kind, so target must be a WebViewStartUpCallback.
        WebViewCompat.deliverStartUpResult((WebViewCompat.WebViewStartUpCallback)target,webViewStartUpResult);
    }

    @Override
    public void onActivityResult(Object o) {
        // Kinds 1 and 7 go to plugins. Every other kind treats target as MainActivity and o as a
        // permission map.
        switch (kind) {
            case 1:
                GeolocationPlugin.onLocationSettingsResult((GeolocationPlugin) target, (LaunchResult) o);
                break;
            case 7:
                GoogleSignInPlugin.onAuthorizationResult((GoogleSignInPlugin) target, (LaunchResult) o);
                break;
            default:
                MainActivity mainActivity = (MainActivity) target;
                Map permissions = (Map) o;
                PendingRequest pending = mainActivity.permissionCallback;
                // The pending request is detached before forwarding, so it is answered once. A
                // later result finds null and is dropped, as is any result that arrives when none
                // was pending.
                mainActivity.permissionCallback = null;
                if (pending != null) {
                    StartupPermissionsPlugin.forwardRequestResult(pending.owner, pending.request, permissions);
                }
                break;
        }
    }


    @Override
    public void onPermissionSelect(Boolean granted) {
        PermissionRequest request = (PermissionRequest) target;
        // Either grants every resource the page asked for or denies the whole request; there is no
        // partial grant.
        if ((boolean) granted) request.grant(request.getResources());
        else request.deny();
    }


    /**
     * The failure is rewrapped in a new Exception carrying the same message, with the original as
     * cause, before the plugin rejects it.
     */
    @Override
    public void onFailure(Exception e) {
        ((PluginErrorCallback) target).reject(new Exception(e.getMessage(), e));
    }

    @Override
    public void onSuccess(Object o) {
        // Kind 10 goes to the credential handler. Every other kind treats target as a ResultHandler.
        switch (kind){
            case 10:
                CredentialProviderPlayServicesImpl.onClearCredentialResult((CredentialHandler)target, o);
                break;
            case 11:
            case 12:
            case 13:
            default:
                ResultHandler handler = (ResultHandler) target;
                handler.handle(o);
                break;
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // SystemBars computes the insets, and its result is returned as is.
        return SystemBars.applyInsets((SystemBars)target,view,insets);
    }

    public boolean onCommitContent(ContentInfoWrapper inputContentInfoCompat, int flags, Bundle opts) {
        InputView inputView = (InputView) target;
        // On API 25 and up, bit 1 of flags asks for permission on the content before it is used.
        // If that request throws, the commit is refused by returning false.
        if (Build.VERSION.SDK_INT >= 25) {
            if ((flags & 1) != 0) {
                try {
                    ((ContentInfoImpl) inputContentInfoCompat.impl).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                Parcelable parcelable = (Parcelable) ((ContentInfoImpl) inputContentInfoCompat.impl).unwrap();
                // opts is copied into a new Bundle, or created when null, so the caller's bundle
                // is never changed when the content info is added.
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
        // Below API 31 a LegacyContentBuilder is filled directly; from 31 an ObjectHolder builds
        // the content. Both use source 2, and both receive the link URI and extras.
        if (Build.VERSION.SDK_INT < 31) {
            builder = new LegacyContentBuilder();
            ((LegacyContentBuilder)builder).clip = clip;
            ((LegacyContentBuilder)builder).source = 2;
        } else {
            builder = new ObjectHolder(clip, 2);
        }
        builder.setLinkUri(((ContentInfoImpl) inputContentInfoCompat.impl).getLinkUri());
        builder.setExtras(opts);

        // The commit reports success only when receiveContent returns null.
        return ViewSupport.receiveContent(inputView, builder.build()) == null;
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {

        // we only intercept main frame requests
        MessageHandler messageHandler = (MessageHandler)target;
        // Messages from other frames are only logged; nothing is delivered and the stored reply
        // proxy stays as it was.
        if (isMainFrame) {
            messageHandler.postMessage(message.getData());
            // The proxy is stored after postMessage returns, so during that call the handler still
            // holds the proxy from the previous message.
            messageHandler.replyProxy = replyProxy;
        } else {
            Logger.warn("Plugin execution is allowed in Main Frame only");
        }
    }
}
