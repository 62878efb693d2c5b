/*
 * Copies a classpath resource to a file under the given directory. A missing resource is skipped
 * without error, and copy failures are printed, not thrown.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;

public final class ResourceCopier {
    private ResourceCopier() {
    }

    public static void copyResource(String name, Path path, String resource) {
        // Class.getResource resolves a name without a leading '/' relative to BradeTix's
        // package.
        URL url = BradeTix.class.getResource(name);
        if (url == null) {
            return;
        }
        try {
            // commons-io creates any missing parent directories and overwrites an existing target
            // file.
            FileUtils.copyURLToFile(url, path.resolve(resource).toFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
