/*
 * Rewrites each jar named on the command line in place so that its class files refer to AndroidX
 * and material classes instead of support-library ones. A Remapper built from MAP renames class
 * names by prefix and also rewrites dotted class names held in string constants. Class entries
 * pass through ASM's reader, remapper and writer, and other entries are copied as they are. The
 * new archive is built in memory before it replaces the file.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Points the classes of AARs built against the old support library at their AndroidX classes, as
 * the Android build's Jetifier does (for ARouter's compiler too). Usage: java Jetify.java <classes.jar>... (each rewritten in place).
 */
public class Jetify {
    /**
     * Pairs of old and new prefix in internal (slash) form, tried from top to bottom with the
     * first match winning, so a specific class must stay above its package's prefix:
     * android/support/v4/view/ViewPager above android/support/v4/view/.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/", "androidx/core/app/"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                for (String[] m : MAP) {
                    // Only the matched prefix is swapped and the rest is kept, so
                    // android/support/v4/app/FragmentActivity becomes
                    // androidx/fragment/app/FragmentActivity.
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                return name;
            }
            // class names in strings, as ARouter's compiler compares the classes it routes to
            @Override public Object mapValue(Object value) {
                if (value instanceof String s && s.startsWith("android.support.")) {
                    // Dotted names are mapped through their slash form and turned back, so
                    // android.support.annotation.Keep becomes androidx.annotation.Keep.
                    return map(s.replace('.', '/')).replace('/', '.');
                }
                return super.mapValue(value);
            }
        };
        for (String path : args) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Output goes to a byte buffer because the same path is still open for reading; the
            // file is overwritten only after both streams have closed.
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(path));
                 ZipOutputStream out = new ZipOutputStream(bytes)) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    byte[] data = in.readAllBytes();
                    if (e.getName().endsWith(".class")) {
                        ClassWriter w = new ClassWriter(0);
                        new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                        data = w.toByteArray();
                    }
                    // Only the entry name is carried over, so other entry metadata takes the
                    // output stream's defaults.
                    out.putNextEntry(new ZipEntry(e.getName()));
                    out.write(data);
                    out.closeEntry();
                }
            }
            try (FileOutputStream f = new FileOutputStream(path)) { bytes.writeTo(f); }
        }
    }
}
