package com.ixroto.jiazhengclient.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseApplication;

/**
 * Phone calls and share dialogs that several screens open.
 */
public class DialogUtils {

    /** Where the share dialog sends the link. */
    public interface SharedListener {
        void sharedToWXFriend(String message);

        void sharedToWXFriendCircle(String message);
    }

    /** A bottom dialog: share the link to a WeChat friend or to the moments, or cancel. */
    public static void showSharedDialog(Context context, final String message, final SharedListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_share);
        dialog.findViewById(R.id.tv_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes the dialog before it hands the message to the listener.
                dialog.dismiss();
                listener.sharedToWXFriend(message);
            }
        });
        dialog.findViewById(R.id.tv_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.sharedToWXFriendCircle(message);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Placed after show() at the bottom, full width and as tall as its content, so it opens as
        // a bottom sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shares the page (scene 0: a chat, 1: the moments). The WeChat SDK is not part of this app,
     * so the text goes through the system's share sheet, where WeChat is one of the targets.
     */
    public static void sendToWeiXin(String title, String url, String description, Bitmap thumb, int scene) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link travels as plain text: title, description and url on three lines.
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        // Any scene other than 1 gets the chooser title for sharing to a friend.
        Intent chooser = Intent.createChooser(send, scene == 1 ? "分享到朋友圈" : "分享给朋友");
        // Started from the application context, which has no task of its own, so NEW_TASK is
        // required.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(chooser);
    }

    /** Opens the dialer with the number. */
    public static void callMobile(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills in the dialer and the user places the call. NEW_TASK lets a
        // non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
