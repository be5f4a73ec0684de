// Stand-in for the video editor library's entry point: holds the editor the screens use (the Application sets it).
package com.valtaza.ve;

import com.valtaza.ve.core.VideoEditor;

public class EditorProvider {
    public static VideoEditor editor;
}
