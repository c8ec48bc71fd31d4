// Build tool, run by pom.xml: rewrites an old AAR's android.support.* references to androidx.* with the served
// jetifier-processor (the library's own API; it has no command-line entry). Usage: Jetify <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.core.type.JavaType;
import com.android.tools.build.jetifier.core.type.TypesMap;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // material-calendarview puts its own pager into the support package to reach package-private members
        config = config.setNewMap(config.getTypesMap().mergeWith(new TypesMap(Collections.singletonMap(
                new JavaType("android/support/v4/view/BetterViewPager"),
                new JavaType("androidx/viewpager/widget/BetterViewPager")))));
        Processor processor = Processor.Companion.createProcessor3(config, false, false, false, true, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
