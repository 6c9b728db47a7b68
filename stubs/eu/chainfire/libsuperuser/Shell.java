// Stand-in for the libsuperuser root shell library, which no registry serves. It runs the given
// commands for real in an `su` shell; any failure answers false or null.
package eu.chainfire.libsuperuser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class Shell {

    public static class SU {

        /** Whether a root shell is available: su starts and `id` reports uid 0. */
        public static boolean available() {
            List<String> out = run(new String[] { "id" });
            return out != null && !out.isEmpty() && out.get(0).contains("uid=0");
        }

        /** Runs the commands in one root shell and returns its output lines, or null on failure. */
        public static List<String> run(String[] commands) {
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
}
