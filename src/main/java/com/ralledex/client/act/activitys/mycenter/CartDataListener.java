/*
 * Keeps the cart's selection list, select-all flag, checkout button and total price in step with
 * one row's checkbox change. The adapter calls onSelected with the toggled row. Its end-time field
 * holds "0" when the row is unchecked and "1" when it is checked. A row is matched to earlier
 * selections by course name plus type. After selectedItems is updated, the select-all state,
 * checkout count and price are all recomputed from scratch.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.text.Html;

import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.SelectionCallback;
import com.ralledex.client.act.data.OrderDetail;

import java.text.DecimalFormat;

final class CartDataListener implements SelectionCallback {
	final CartHandler cartHandler;

	CartDataListener(CartHandler cartHandler) {
		this.cartHandler = cartHandler;
	}

	@Override
	public void onSelected(OrderDetail item) {
		int i;
		// 取消选中时，从选中集合中删除
		if (item.getEndTime().equals("0")) {
			// An unchecked row drops the selected entry with the same course name and type.
			for (i = 0; i < cartHandler.activity.selectedItems.size(); i++) {
				if (cartHandler.activity.selectedItems.get(i).getCourseName()
						.equals(item.getCourseName())
						&& cartHandler.activity.selectedItems.get(i)
								.getType().equals(item.getType())) {
					cartHandler.activity.selectedItems.remove(i);
				}
			}
		}
		// 选中时，替换或添加到选中集合中
		if (item.getEndTime().equals("1")) {
			for (i = 0; i < cartHandler.activity.selectedItems.size(); i++) {
				if (cartHandler.activity.selectedItems.get(i).getCourseName()
						.equals(item.getCourseName())
						&& cartHandler.activity.selectedItems.get(i)
								.getType().equals(item.getType())) {
					cartHandler.activity.selectedItems.remove(i);
				}
			}
			// A match is removed first so a re-checked row is not listed twice.
			cartHandler.activity.selectedItems.add(item);
		}
		// 判断是否全选
		if (cartHandler.activity.selectedItems.size() == cartHandler.activity.items
				.size()) {
			MyCartListActivity.selectAll = true;
			cartHandler.activity.selectAllView.setBackgroundResource(R.drawable.my_cart_btn_select);
		} else {
			MyCartListActivity.selectAll = false;
			cartHandler.activity.selectAllView.setBackgroundResource(R.drawable.my_cart_btn_unselect);
		}
		// 更新结算数目
		cartHandler.activity.checkoutButton.setText("结算(" + cartHandler.activity.selectedItems.size()
				+ ")");
		// 更新总价格
		float totalPrice = 0;
		// The status field is parsed as an integer price. Statuses "30" and "45" give a total of
		// 75.0, shown as "￥ 75.00".
		for (i = 0; i < cartHandler.activity.selectedItems.size(); i++) {
			totalPrice = Integer.parseInt(cartHandler.activity.selectedItems.get(i)
					.getStatus())
					+ totalPrice;
		}
		// A zero total disables checkout, so selected items priced 0 also leave the button
		// unclickable.
		if (totalPrice == 0.0f) {
			// 没有选择
			cartHandler.activity.checkoutButton.setClickable(false);
			cartHandler.activity.checkoutButton
					.setBackgroundResource(R.drawable.coursebuy_btn2);
		} else {
			// 选择后
			cartHandler.activity.checkoutButton.setClickable(true);
			cartHandler.activity.checkoutButton
					.setBackgroundResource(R.drawable.selector_button_orange);
		}
		DecimalFormat df = new DecimalFormat("##0.00");
		cartHandler.activity.totalView.setText(Html
				.fromHtml("合计：<font color='#f89733'>￥ "
						+ df.format(totalPrice) + "</font>"));
	}
}
