package unnamed;

import java.io.File;

/**
 * File持有者
 **/

public class FileHolder extends BaseFileHolder<File> {

    /**
     * Wraps a File; all behaviour comes from the base holder.
     */
    public FileHolder(File file) {
        super(file);
    }
}
