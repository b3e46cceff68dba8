package com.cybelor.aoshopingbs.protocol;

/**
 * 订单统计的item
 */
public class BsOrderCountItem {
}
