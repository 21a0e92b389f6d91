/*
 * Pairs a class loader with a URL as a value key. Equality needs equal loaders and equal URLs,
 * with a null URL matching only null. The hash adds the two hashes, so equal keys hash alike. The
 * loader must be non-null, because both methods call it directly.
 */
package unnamed;

import java.net.URL;
import java.util.Objects;

public final class ClassLoaderUrlKey
{
    public final ClassLoader loader;
    public final URL url;
    
    public ClassLoaderUrlKey(final ClassLoader loader, final URL url) {
        this.loader = loader;
        this.url = url;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ClassLoaderUrlKey) {
            final ClassLoaderUrlKey classLoaderUrlKey = (ClassLoaderUrlKey)o;
            if (this.loader.equals(classLoaderUrlKey.loader) && Objects.equals(this.url, classLoaderUrlKey.url)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return this.loader.hashCode() + Objects.hashCode(this.url);
    }
}
