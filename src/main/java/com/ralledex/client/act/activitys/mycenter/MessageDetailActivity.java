/*
 * Shows one user message passed in through the launching Intent and, when the Intent marks it as
 * unread, tells the server it has been read. onCreate does all the work: it pulls the serialized
 * message, sets up the title bar, fills four text views and renders the body as HTML. The read
 * mark runs as a Runnable on the inherited executor, so the network call stays off the main
 * thread, and its result is not used.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.UserMessage;
import com.ralledex.client.act.ui.CustomTitleBar;

public class MessageDetailActivity extends BaseActionActivity {
	
	private TextView titleView;
	private TextView senderView;
	private TextView timeView;
	private TextView contentView;
	private CustomTitleBar titleBar;
	
	UserMessage message;
	UserApi messageService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		
		// context must be set before UserApi is built on the next line, because that constructor
		// receives this field.
		context = this;
		
		messageService = new UserApi(context);
		
		Intent intent = getIntent();
		if (intent.hasExtra("message")) {
			// Left null when the extra is absent; the view filling and the read mark below both
			// check for that.
			message = (UserMessage) intent.getSerializableExtra("message");
		}
		
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("查看消息");
		titleBar.setRightButtonVisibility(View.GONE);
		
		titleView = (TextView) findViewById(R.id.message_detail_title);
		senderView = (TextView) findViewById(R.id.message_detail_sender);
		timeView = (TextView) findViewById(R.id.message_detail_time);
		contentView = (TextView) findViewById(R.id.message_detail_content);
		
		if (message != null) {
			titleView.setText(message.getTitle());
			senderView.setText("发送人：" + message.getSender());
			timeView.setText("发送时间：" + message.getAddTime());
			// The body is parsed as HTML, so tags in the content are rendered rather than shown as
			// text.
			contentView.setText(Html.fromHtml(message.getContent()));
		}
		
		// An unread message is marked as read in the background
		if (intent.hasExtra("isread") && intent.getStringExtra("isread").equals("0")) {
			if (message != null) {
				executor.submit(new MarkMessageReadTask(this));
			}
		}
		
	}

	/**
	 * Empty body: all setup for this screen is done in onCreate.
	 */
	@Override
	protected final void init() {}
	
	/**
	 * Holds the activity so the background thread can reach messageService and the message id. It
	 * is only submitted after message was checked to be non-null.
	 */
	private final class MarkMessageReadTask implements Runnable {
		final MessageDetailActivity activity;
		private MarkMessageReadTask(MessageDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			activity.messageService.markRead(activity.message.getId());
		}
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessageDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessageDetailActivity");
		MobclickAgent.onResume(this);
	}
}
