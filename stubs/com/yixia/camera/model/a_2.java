// Stand-in for the VCamera SDK's theme model under its short name com.yixia.camera.model.a_2:
// g music volume, h music path, j frame images, k frame animation length (ms), l frame count to
// show; a_3 is a widget image (a path) at b, c. Own code.
package com.yixia.camera.model;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public float g;
    public String h;
    public List<String> j = new ArrayList<String>();
    public int k;
    public int l;

    public static class a_3 {
        public String a;
        public int b;
        public int c;
    }
}
