package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class Order implements Serializable {
	
	// 订单ID
	private String id; 
	
	// 订单编号
	private String orderNum;
	
	// 订单类型
	private String orderType;
	
	// 订单状态
	private String orderStatus;
	
	// 订单来源
	private String orderSource;
	
	// 使用的币数目
	private String payXzCoin;
	
	// 是否已删除
	private String isDelete;
	
	// 支付方式
	private String payMethod;
	
	// 支付金额
	private String payFee;
	
	// 币数目
	private String xzCoin;
	
	// 添加时间
	private String addTime;
	
	// 订单标识
	private String orderKey;
	
	// 订单细节
	private List details;

	public final String getOrderNum() {
		return orderNum;
	}

	public final void setDetails(List details) {
		this.details = details;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getOrderStatus() {
		return orderStatus;
	}

	public final void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public final String getPayXzCoin() {
		return payXzCoin;
	}

	public final void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public final String getXzCoin() {
		return xzCoin;
	}

	public final void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public final String getAddTime() {
		return addTime;
	}

	public final void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public final String getOrderKey() {
		return orderKey;
	}

	public final void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public final List getDetails() {
		return details;
	}

	public final void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public final String getPayFee() {
		return payFee;
	}

	public final void setPayXzCoin(String payXzCoin) {
		this.payXzCoin = payXzCoin;
	}

	public final void setXzCoin(String xzCoin) {
		this.xzCoin = xzCoin;
	}

	public final void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public final void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	public final void setPayFee(String payFee) {
		this.payFee = payFee;
	}


	@Override
	public final String toString() {
		return "Order [order_num=" + orderNum + ", order_type=" + orderType
				+ ", order_status=" + orderStatus + ", order_source="
				+ orderSource + ", pay_xz_coin=" + payXzCoin + ", add_time="
				+ addTime + ", orderdetails=" + details + "]";
	}
	
	
}
