/*
 * One manifest item: title, the resource it references, that resource's href, and nested items.
 */
package com.learn.sxzjpx.bean;

import java.util.ArrayList;
import java.util.List;

// imsmanifest.xml 中的 item
public class ScormBean {
    public String title;
    public String identifierref;
    public String href;
    public List<ScormBean> childList = new ArrayList<>();
}
