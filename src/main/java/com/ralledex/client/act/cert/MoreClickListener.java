/*
 * Single click listener for every item on MoreFragment's screen; it dispatches on the clicked
 * view's id. Four rows open the settings, help, feedback and about activities with a slide
 * animation. The share row sets the platforms and opens the share panel, and three links open a
 * browser. The logout button disables itself and submits a LogoutTask to the fragment's executor;
 * MoreHandler handles the result later.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.more.AboutActivity;
import com.ralledex.client.act.activitys.more.FeedbackActivity;
import com.ralledex.client.act.activitys.more.SetsActivity;
import com.ralledex.client.act.activitys.more.UseHelpActivity;
import com.ralledex.client.act.ui.DialogUtils;

final class MoreClickListener implements View.OnClickListener {
    final MoreFragment owner;

    MoreClickListener(MoreFragment _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(View v) {
        // An id that is not listed passes through the switch and does nothing.
        switch (v.getId()) {
            case R.id.push_msg_layout:
                Intent setIntent = new Intent(owner.context, SetsActivity.class);
                // owner.context must be an Activity, because it is cast to call
                // overridePendingTransition; that call comes after startActivity so the animation
                // applies to this launch.
                owner.context.startActivity(setIntent);
                ((Activity) owner.context).overridePendingTransition(R.anim.a3, R.anim.a4);
                break;
            case R.id.use_help_layout:
                Intent helpIntent = new Intent(owner.context, UseHelpActivity.class);
                owner.context.startActivity(helpIntent);
                ((Activity) owner.context).overridePendingTransition(R.anim.a3, R.anim.a4);
                break;
            case R.id.share_layout:
                // The platform list is set again on every click before the panel opens, so the
                // panel always offers these five.
                owner.shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
                owner.shareService.openShare((Activity) owner.context, false);
                break;
            case R.id.feedback_layout:
                Intent feedbackIntent = new Intent(owner.context, FeedbackActivity.class);
                owner.context.startActivity(feedbackIntent);
                ((Activity) owner.context).overridePendingTransition(R.anim.a3, R.anim.a4);
                break;
            case R.id.about_layout:
                Intent aboutIntent = new Intent(owner.context, AboutActivity.class);
                owner.context.startActivity(aboutIntent);
                ((Activity) owner.context).overridePendingTransition(R.anim.a3, R.anim.a4);
                break;
            case R.id.logout_button:
                // The button is disabled and greyed before the task is submitted, so repeated taps
                // cannot start several logouts; MoreHandler re-enables it when the returned status
                // is not 1.
                owner.logoutButton.setClickable(false);
                owner.logoutButton.setBackgroundResource(R.drawable.style_grey_button);
                owner.executor.submit(new LogoutTask(this));
                break;
            case R.id.more_homepage:
                // Starting an ACTION_VIEW intent throws when no app can handle it, and the catch
                // turns that into a long toast instead of a crash.
                try {
                    Intent homepageIntent = new Intent(Intent.ACTION_VIEW);
                    Uri mUri = Uri.parse("http://m.hotel-jobs.example/pc/index.html");
                    homepageIntent.setData(mUri);
                    owner.startActivity(homepageIntent);
                } catch (Exception e2) {
                    DialogUtils.showToast(owner.context, "没有找到浏览器！", Toast.LENGTH_LONG);

                }
                break;
            case R.id.more_reading:
                // Same browser pattern as the homepage link, with a different page.
                try {
                    Intent readingIntent = new Intent(Intent.ACTION_VIEW);
                    Uri mUri = Uri.parse("http://m.hotel-news.example/read/index/reading");
                    readingIntent.setData(mUri);
                    owner.startActivity(readingIntent);
                } catch (Exception e2) {
                    DialogUtils.showToast(owner.context, "没有找到浏览器！", Toast.LENGTH_LONG);

                }
                break;
            case R.id.more_mobile:
                // Same browser pattern again; each of the three links has its own try block.
                try {
                    Intent mobileIntent = new Intent(Intent.ACTION_VIEW);
                    Uri mUri = Uri.parse("http://m.classroom-app.example/lmsclient/android.html");
                    mobileIntent.setData(mUri);
                    owner.startActivity(mobileIntent);
                } catch (Exception e2) {
                    DialogUtils.showToast(owner.context, "没有找到浏览器！", Toast.LENGTH_LONG);

                }
                break;
        }
    }
}
