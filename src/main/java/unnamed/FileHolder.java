/*
 * Wraps a File in Glide's SimpleResource, which hands back that File.
 */
package unnamed;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * File持有者
 **/

public class FileHolder extends SimpleResource<File> {

    public FileHolder(File file) {
        super(file);
    }
}
