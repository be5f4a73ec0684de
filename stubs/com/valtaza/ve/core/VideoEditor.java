// Stand-in for the video editor library's editor type; the screens cast it to EpVideoEditor.
package com.valtaza.ve.core;

public interface VideoEditor {
}
