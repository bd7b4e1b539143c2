/*
 * Plain holder for a title/subtitle event, a location event, a title and a tag.
 */
package com.bb.bang.model;

import com.bb.bang.event.LocationEvent;
import com.bb.bang.event.TitleSubtitleEvent;

public class AddLiveVideoEntity {
    public TitleSubtitleEvent mVideoInfo;
    public LocationEvent add;
    public String title;
    public String tag;
}
