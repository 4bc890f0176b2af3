/*
 * A title bar with a search box that can open and close. Tapping the search button sets searching,
 * hides the title and the button, shows the search layout and focuses the keyword field. The clear
 * control empties a non-empty keyword and notifies the ClearListener; on an empty keyword it
 * leaves search through resetSearch. Each text change is passed to the SearchListener, and the
 * keyboard action goes to whatever setEditorActionListener installed. closeSearch only hides the
 * keyboard and drops focus, while resetSearch also clears the text and restores the title.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralledex.client.act.R;

/**
 * 带搜索框的标题栏：左侧图标、标题、搜索
 */
public class CustomTitleBarExtra extends RelativeLayout {
	/**
	 * Public flag, true from the moment the box opens until resetSearch runs.
	 */
	public boolean searching = false;
	private TextView leftButton;
	private TextView titleView;
	private TextView searchButton;
	private View searchLayout;
	private EditText keywordEdit;
	private SearchListener searchListener;
	private ClearListener clearListener;

	public CustomTitleBarExtra(Context context) {
		this(context, null);
	}

	public CustomTitleBarExtra(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_title_bar_extra, this, true);
		if (getBackground() == null) {
			setBackgroundResource(R.color.title_bar_background);
		}
		leftButton = (TextView) findViewById(R.id.left_btn);
		titleView = (TextView) findViewById(R.id.txt_title);
		searchButton = (TextView) findViewById(R.id.right_btn);
		searchLayout = findViewById(R.id.linear_search);
		keywordEdit = (EditText) findViewById(R.id.aedt_search_keywords);

		// 打开搜索框
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searching = true;
				titleView.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				searchLayout.setVisibility(View.VISIBLE);
				keywordEdit.requestFocus();
			}
		});
		// 清空关键字；已为空时关闭搜索框
		findViewById(R.id.search_text).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A second tap on an already empty keyword closes the search box, so clearing
				// takes one tap and closing a second.
				if (keywordEdit.getText().length() == 0) {
					resetSearch();
					return;
				}
				// setText fires afterTextChanged, so the SearchListener receives "" before the
				// ClearListener is called.
				keywordEdit.setText("");
				if (clearListener != null) {
					clearListener.onKeywordCleared();
				}
			}
		});
		keywordEdit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Every edit reaches the listener, including text set in code, so resetSearch also
			// sends "".
			public void afterTextChanged(Editable s) {
				if (searchListener != null) {
					searchListener.onKeywordChanged(s.toString());
				}
			}
		});
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	// 显示左侧图标
	public void setLeftIcon() {
		leftButton.setVisibility(View.VISIBLE);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setSearchListener(SearchListener listener) {
		searchListener = listener;
	}

	public void setClearListener(ClearListener listener) {
		clearListener = listener;
	}

	public void setEditorActionListener(TextView.OnEditorActionListener listener) {
		keywordEdit.setOnEditorActionListener(listener);
	}

	// 搜索已提交：收起软键盘，保留关键字
	public void closeSearch() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, so the keyboard is hidden only when the manager
		// exists.
		if (imm != null) {
			imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
		}
		keywordEdit.clearFocus();
	}

	// 退出搜索：清空关键字，恢复标题
	public void resetSearch() {
		// The keyboard is hidden first, while the field is still visible and attached. Clearing
		// the text afterwards notifies the SearchListener with "" but never the ClearListener.
		closeSearch();
		keywordEdit.setText("");
		searchLayout.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		searching = false;
	}
}
