package com.caldenex.lashou.appcommon.net.retrofitWrapper;

/**
 * Base of the typed responses; T is the type of the response's payload.
 */
public class BaseData<T> {

}
