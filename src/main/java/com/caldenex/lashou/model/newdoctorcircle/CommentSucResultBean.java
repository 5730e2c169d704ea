package com.caldenex.lashou.model.newdoctorcircle;

import com.caldenex.lashou.model.api.BaseResultBean;
import com.caldenex.lashou.module.service.bean.OpenClassData;

/**
 * Answer of a posted comment; comment is the comment as it was stored.
 */
public class CommentSucResultBean extends BaseResultBean {

    private OpenClassData.CommentData comment;

    public OpenClassData.CommentData getComment() {
        return comment;
    }
}
