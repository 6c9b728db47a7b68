// Stand-in for the support library's activity base class, which no registry serves under this name.
package a.b.a;

import android.app.Activity;

public class m extends Activity {
}
