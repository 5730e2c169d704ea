package com.caldenex.lashou.model.im.group;

import com.caldenex.lashou.appcommon.net.retrofitWrapper.BaseData;

/**
 * 上传群图像响应类
 */
public class UploadGroupImageResponse extends BaseData<String> {
}
