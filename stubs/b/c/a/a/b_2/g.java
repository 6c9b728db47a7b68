// Stand-in for a root shell library that no registry serves under this name. It runs the given
// commands for real in an `su` shell; any failure answers false or null.
package b.c.a.a.b_2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class g {

    /** Whether a root shell is available: su starts and `id` reports uid 0. */
    public static boolean a() {
        List<String> out = a(new String[] { "id" });
        return out != null && !out.isEmpty() && out.get(0).contains("uid=0");
    }

    /** Runs the commands in one root shell and returns its output lines, or null on failure. */
    public static List<String> a(String[] commands) {
        Process p = null;
        try {
            p = new ProcessBuilder("su").redirectErrorStream(true).start();
            try (Writer in = new OutputStreamWriter(p.getOutputStream())) {
                for (String command : commands) {
                    in.write(command + "\n");
                }
                in.write("exit\n");
            }
            List<String> lines = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
            p.waitFor();
            return lines;
        } catch (Exception e) {
            return null;
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }
}
