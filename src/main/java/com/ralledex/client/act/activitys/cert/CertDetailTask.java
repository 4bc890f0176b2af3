/*
 * One Runnable covers the three network jobs of the detail screen, chosen by taskType: 0 loads the
 * certificate detail, 1 adds it to the cart and 2 adds it to favorites. Each stores the response
 * on the activity and posts a result code that CertDetailHandler turns into UI updates; any other
 * type does nothing.
 */
package com.ralledex.client.act.activitys.cert;

import com.ralledex.client.act.data.CertProduct;

final class CertDetailTask implements Runnable {
	public CertDetailTask(CertDetailAct act, int type) {
		detailAct = act;
		taskType = type;
	}
	
	final CertDetailAct detailAct;
	private int taskType;

	@Override
	public final void run() {		
		switch(taskType) {
		case 0:
			detailAct.response = detailAct.certService.getCertDetail(detailAct.certInfo.getCertId());	// 获取考试信息
			// The detail is stored before the status check, so on failure certDetail holds
			// whatever data the response carried.
			detailAct.certDetail = (CertProduct)detailAct.response.data;
			if(detailAct.response.status == 1){
				CertDetailAct.sendMessage(detailAct, 1);
			} else {
				CertDetailAct.sendMessage(detailAct, 2);
			}
			break;
		case 1:
			// 加入购物车
			if(detailAct.certDetail != null){
				System.out.println("1111111+"+detailAct.certDetail.getProductId());
				detailAct.response = detailAct.productService.addCartCourses(detailAct.certDetail.getProductId(), CertDetailAct.certType);
				if(detailAct.response.status == 1) {
					CertDetailAct.sendMessage(detailAct, 3);
				} else {
					CertDetailAct.sendMessage(detailAct, 4);
				}
			}
			
			break;
		case 2:
			// 添加收藏
			detailAct.response = detailAct.orderService.addFavorite(CertDetailAct.certType, detailAct.certDetail.getProductId());
			if(detailAct.response.status == 1) {
				CertDetailAct.sendMessage(detailAct, 5);
			} else {
				CertDetailAct.sendMessage(detailAct, 6);
			}
			break;
		default:
			break;
		}
	}

}
