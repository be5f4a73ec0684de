package flc.ast;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.valtaza.imgocr.ImgOcrEntry;
import com.valtaza.ve.EditorProvider;
import com.valtaza.ve.core.epeditor.EpVideoEditor;

/**
 * Sets up utilcode, the text recogniser and the video editor that the screens use.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ImgOcrEntry.init(this);
        EditorProvider.editor = new EpVideoEditor();
    }
}
