/*
 * Generic result whose list field takes whatever type the caller supplies.
 */
package com.caldenex.lashou.model.base;

//list不固定，根据需要转换
public class SuperBaseList<D> extends SuperBaseBean {
    //列表类型必须为List<XXX>
    private D list;

    public D getList() {
        return list;
    }

    public void setList(D list) {
        this.list = list;
    }

}
