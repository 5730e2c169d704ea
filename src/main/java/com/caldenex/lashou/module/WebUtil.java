/*
 * Prepares HTML for a web view so that images can be tapped. getImageAddJS inserts a script whose
 * imgOnclick forwards an image URL to a WebViewJavascriptBridge handler named openImage, and then
 * adds an onclick calling it to each img tag.
 */
package com.caldenex.lashou.module;

import android.text.TextUtils;
import android.util.Log;

public class WebUtil {
    public static final String IMG_CLICK_JS = "<script>\n" +
            "    function imgOnclick(url){\n" +
            "        window.WebViewJavascriptBridge.callHandler(\n" +
            "            'openImage'\n" +
            "            ,url\n" +
            "            ,function(responseData){\n" +
            "\n" +
            "        })\n" +
            "    }\n" +
            "</script>";

    public static String getImageAddJS(String html) {
        // A null or empty input returns an empty string without adding the script.
        if (TextUtils.isEmpty(html)) {
            return "";
        } else {
            String page;
            // The search is for the exact text <html>; anything else, such as a fragment like
            // <p>x</p>, is wrapped in new html and body tags with the script placed before the
            // body.
            if (html.contains("<html>")) {
                page = html.replace("<html>", "<html>\n" + IMG_CLICK_JS);
            } else {
                page = "<html>\n" + IMG_CLICK_JS  + "<body>\n" + html + "</body>\n</html>";
            }
            StringBuffer sb = new StringBuffer(page);
            // 给每个 img 标签加上点击事件
            int indexStart = sb.indexOf("<img");
            while (indexStart != -1) {
                // A tag ends at the next ">", self-closed or not; if none is found the loop stops.
                int closeIndex = sb.indexOf(">", indexStart);
                if (closeIndex == -1) {
                    break;
                }
                int indexEnd = closeIndex + ">".length();
                String imgTag = sb.substring(indexStart, indexEnd);
                Log.e("image", imgTag);
                // The onclick passes the element's src property to imgOnclick.
                String clickableTag = imgTag.replace("<img", "<img onclick=\"imgOnclick(src);\"");
                sb.replace(indexStart, indexStart + imgTag.length(), clickableTag);
                // The search resumes past the start of the rewritten tag, because that tag still
                // begins with <img and would otherwise match again without end.
                indexStart = sb.indexOf("<img", indexStart + "<img".length());
            }
            Log.e("endhtml", sb.toString());
            return sb.toString();
        }
    }
}
