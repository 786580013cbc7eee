// Stand-in for the game's I/O utilities, which no registry serves.
package dev.xdark.feder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class IOUtil {

    public static BufferedReader toBufferedReader(InputStream in, Charset charset) {
        return new BufferedReader(new InputStreamReader(in, charset));
    }
}
