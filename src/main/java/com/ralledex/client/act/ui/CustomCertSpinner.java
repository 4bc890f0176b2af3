/*
 * A scrolling vertical list of certificate products shown inside a pop-up. setItems builds one
 * text row per product, and each row's click listener receives this spinner, the product, the row
 * and its index. The first product starts selected with a highlighted row. clearSelection removes
 * the highlight from every row, and getSelected returns the current product.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.CertProduct;

import java.util.List;

/**
 * 证书下拉列表（弹出窗口的内容）
 */
public final class CustomCertSpinner extends ScrollView {
	/**
	 * Package-visible; stays null until setItems receives at least one item.
	 */
	CertProduct selectedItem;
	OnIndexSelectedListener selectListener;
	private final LinearLayout itemContainer;

	public CustomCertSpinner(Context context) {
		super(context);
		setBackgroundResource(R.drawable.ic_spinner_container_bg);
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		addView(itemContainer);
	}

	/**
	 * Replaces any earlier rows. With an empty list the listener is still stored, and selectedItem
	 * keeps its previous value.
	 */
	public final void setItems(List items, OnIndexSelectedListener listener) {
		selectListener = listener;
		itemContainer.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			// Every element must be a CertProduct; any other type throws ClassCastException here.
			CertProduct item = (CertProduct) items.get(i);
			TextView view = new TextView(getContext());
			view.setPadding(30, 25, 30, 25);
			view.setText(item.getTitle());
			view.setOnClickListener(new CertSpinnerItemClickListener(this, item, view, i));
			itemContainer.addView(view);
		}
		if (items.size() > 0) {
			selectedItem = (CertProduct) items.get(0);
			itemContainer.getChildAt(0).setBackgroundResource(R.drawable.spinner_item_selected);
		}
	}

	public final CertProduct getSelected() {
		return selectedItem;
	}

	// 清除各行的选中背景
	final void clearSelection() {
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			// Colour 0 is fully transparent, and it replaces the selected-row drawable.
			itemContainer.getChildAt(i).setBackgroundColor(0);
		}
	}
}
