// Stand-in for Luban 1.1 (top.zibin.luban), not served: compresses pictures into a
// target directory as JPEGs (down-sampled to at most 1280 px a side), leaving files smaller than
// ignoreBy KB as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private boolean focusAlpha;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public <T> Builder load(List<T> list) {
            for (T item : list) {
                files.add(item instanceof File ? (File) item : new File(String.valueOf(item)));
            }
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded file and reports each one on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final File file : files) {
                // In this stub the compression itself runs on the main thread inside the posted
                // task, and nothing is compressed when no listener is set. Luban instead
                // compresses on a background executor and only delivers the callbacks on the main
                // thread.
                main.post(() -> {
                    if (listener == null) return;
                    listener.onStart();
                    try {
                        listener.onSuccess(compress(file));
                    } catch (IOException e) {
                        listener.onError(e);
                    }
                });
            }
        }

        public List<File> get() throws IOException {
            List<File> result = new ArrayList<>();
            for (File file : files) result.add(compress(file));
            return result;
        }

        private File compress(File source) throws IOException {
            if (!source.exists()) throw new IOException("no such file: " + source);
            if (source.length() <= ignoreByKb * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) throw new IOException("not a picture: " + source);
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            dir.mkdirs();
            boolean png = focusAlpha && bitmap.hasAlpha();
            File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().hashCode()
                    + (png ? ".png" : ".jpg"));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, os);
            }
            return out;
        }
    }
}
