/*
 * This holds an order id and a flag that tells whether the order is to be updated or deleted. It
 * can also carry the selected optional modules for an update.
 */
package com.elvivia.product.model;

public class DeleteDate {
    private String orderId;
    private boolean isUpdate;
    private String selectMoudleOrder;
    /**
     * The update form: it also takes the module selection that will be applied to the order.
     */
    public DeleteDate(boolean isUpdate, String order, String selectMoudleOrder) {
        //确定删除或者更新
        this.isUpdate = isUpdate;
        //选中订单的id
        this.orderId = order;
        //要使用的选装配件
        this.selectMoudleOrder = selectMoudleOrder;
    }
    /**
     * This constructor leaves selectMoudleOrder null, so callers must not read it when it is built
     * this way.
     */
    public DeleteDate(String order, boolean isUpdate) {
        this.orderId = order;
        this.isUpdate = isUpdate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getSelectMoudleOrder() {
        return selectMoudleOrder;
    }

    public void setSelectMoudleOrder(String selectMoudleOrder) {
        this.selectMoudleOrder = selectMoudleOrder;
    }
}
