/*
 * Background step of the purchase flow; it runs on the activity's executor and reports through
 * sendUpdateMessage. Mode 0 creates the order; on success it stores the returned CertBase as
 * couponData and sends 1. Mode 1 either reports a fully covered purchase (2) or requests Alipay
 * parameters (4), sending 3 on failure. Mode 2 loads the coin balance into extraText and sends 5.
 * The tag picks the item source: 1 a single course, 2 a cart order, 3 a certificate product, 4 an
 * existing order. Every result goes into the shared detailHolder that the handler reads.
 */
package com.ralledex.client.act.activitys.smart;

import java.util.HashMap;

import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.OrderDetail;

final class PayOrderTask implements Runnable {
    final CourseBuyPayAct activity;
    /**
     * Selects the action; values other than 0, 1 and 2 make run do nothing.
     */
    private int mode;

    public PayOrderTask(CourseBuyPayAct activity, int mode) {
        this.activity = activity;
        this.mode = -1;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1:
                // hasDiscount is set when message 1 is handled. It is false when the coupon value
                // covers the cost; nothing is charged then, and the server is only told the
                // purchase succeeded.
                if (!this.activity.hasDiscount) {
                    if (this.activity.tag.equals("4")) {
                        this.activity.detailHolder = this.activity.helper.reportPaySuccess(this.activity.order.getOrderName());
                    } else {
                        this.activity.detailHolder = this.activity.helper.reportPaySuccess(this.activity.couponData.getTitle());
                    }
                    if (this.activity.detailHolder.status == 1) {
                        this.activity.sendUpdateMessage(2);
                        return;
                    } else {
                        this.activity.sendUpdateMessage(3);
                        return;
                    }
                } else if (this.activity.hasDiscount) {
                    // Tag 4 pays an existing order by its order number. Other tags use the ids
                    // returned when mode 0 created the order.
                    if (this.activity.tag.equals("4")) {
                        System.out.println("订单号为：" + this.activity.order.getOrderNum());
                        this.activity.detailHolder = this.activity.helper.requestAlipayParams(this.activity.order.getOrderNum());
                    } else {
                        System.out.println("订单号为：" + this.activity.couponData.getIds());
                        this.activity.detailHolder = this.activity.helper.requestAlipayParams(this.activity.couponData.getIds());
                    }
                    if (this.activity.detailHolder.status == 1) {
                        this.activity.sendUpdateMessage(4);
                        return;
                    } else {
                        this.activity.sendUpdateMessage(3);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                this.activity.detailHolder = this.activity.helper.getXzCoin();
                if (this.activity.detailHolder.status == 1) {
                    System.out.println("huoqu le xianzhibi");
                    this.activity.extraText = (String) this.activity.detailHolder.data;
                    this.activity.sendUpdateMessage(5);
                    return;
                }
                // A failed balance request sends no message, so the balance text stays unchanged.
                return;
            default:
                return;
            // Creates the order. The couponData it stores is what later modes read for the title,
            // ids and coupon value.
            case 0:
                if (this.activity.tag.equals("1")) {
                    CourseBuyPayAct courseBuyPayAct = this.activity;
                    UserApi userApi = this.activity.helper;
                    Course course = this.activity.course;
                    // Single-item order body with index-0 keys. The course getters fill the
                    // percent, fee, days and content fields as they stand, and product type "1"
                    // marks a course.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("list[0][coupon_percent]", course.getCourseStatus());
                    map.put("list[0][course_id]", course.getCourseId());
                    map.put("list[0][course_pay_fee]", course.getAuthorTitle());
                    map.put("list[0][days]", course.getHours());
                    map.put("list[0][order_content]", course.getCourseTitle());
                    map.put("list[0][product_type]", "1");
                    map.put("list[0][scorm]", "0");
                    courseBuyPayAct.detailHolder = userApi.createOrder(map);
                }
                // Cart entries are removed only after the order is created with status 1, with one
                // call per detail using its course name and type.
                if (this.activity.tag.equals("2")) {
                    CourseBuyPayAct courseBuyPayAct = this.activity;
                    UserApi userApi = this.activity.helper;
                    courseBuyPayAct.detailHolder = userApi.createOrder(UserApi.buildOrderParams(this.activity.order.getDetails()));
                    if (this.activity.detailHolder.status == 1) {
                        for (int i = 0; i < this.activity.order.getDetails().size(); i++) {
                            System.out.println(String.valueOf(((OrderDetail) this.activity.order.getDetails().get(i)).getCourseName()) + "-------" + ((OrderDetail) this.activity.order.getDetails().get(i)).getType());
                            this.activity.helper.removeCartCourses(((OrderDetail) this.activity.order.getDetails().get(i)).getCourseName(), ((OrderDetail) this.activity.order.getDetails().get(i)).getType());
                        }
                    }
                }
                if (this.activity.tag.equals("3")) {
                    // The product is added to the cart before the order and removed after it,
                    // whatever the order status. The add call's result is replaced by
                    // createOrder's.
                    this.activity.detailHolder = this.activity.certHelper.addCartCourses(this.activity.certDetail.getProductId(), "3");
                    CourseBuyPayAct courseBuyPayAct = this.activity;
                    UserApi userApi = this.activity.helper;
                    CertProduct certProduct = this.activity.certDetail;
                    HashMap<String, String> map = new HashMap<>();
                    // Certificate products always use coupon percent "100" and product type "3".
                    map.put("list[0][coupon_percent]", "100");
                    map.put("list[0][course_id]", certProduct.getProductId());
                    map.put("list[0][course_pay_fee]", certProduct.getEndTime());
                    map.put("list[0][days]", certProduct.getDetail());
                    map.put("list[0][order_content]", certProduct.getTitle());
                    map.put("list[0][product_type]", "3");
                    map.put("list[0][scorm]", "0");
                    courseBuyPayAct.detailHolder = userApi.createOrder(map);
                    this.activity.helper.removeCartCourses(this.activity.certDetail.getProductId(), "3");
                }
                // For tag 4 or an unknown tag, nothing in this mode assigns detailHolder, so this
                // check reads its previous value.
                if (this.activity.detailHolder.status == 1) {
                    this.activity.couponData = (CertBase) this.activity.detailHolder.data;
                    this.activity.sendUpdateMessage(1);
                    return;
                }
                return;
        }
    }
}
