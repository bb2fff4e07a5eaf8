#!/usr/bin/env bash
# Build helper run by Maven (generate-sources): unpacks the aars that the dependency plugin copied
# to target/aars, jetifies the two built on the old support library, makes R for the app and every
# aar with one aapt run, puts the aars' classes into target/classes and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes/com/android/tools $T/assets $T/tmp

# Jetifier rewrites the two aars built on the old support library, both in one run
cat > $T/Jetify.java <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
public class Jetify {
    public static void main(String[] a) {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        p.transform2(files, true, false);
    }
}
EOF
jetify=()
for aar in $T/aars/appintro-*.aar $T/aars/materialloadingprogressbar-*.aar; do
    jetify+=("$aar" "$T/aar/$(basename "$aar" .aar)-jetified.aar")
done
java -cp "$(cat $T/jetifier.classpath)" $T/Jetify.java "${jetify[@]}"

for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    if [ -f $T/aar/$name-jetified.aar ]; then aar=$T/aar/$name-jetified.aar; fi
    unzip -qo "$aar" -d $T/aar/$name
done

res_args=()
packages=()
for dir in $T/aar/*/; do
    dir=${dir%/}
    if [ -f $dir/classes.jar ]; then unzip -qn $dir/classes.jar -d $T/classes; fi
    for jar in $dir/libs/*.jar; do [ -f "$jar" ] && unzip -qn "$jar" -d $T/classes; done
    if [ -d $dir/res ]; then
        # aapt 1 rejects <id name="x"/> in values; write it the older way
        find $dir/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S $dir/res)
        packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' $dir/AndroidManifest.xml | head -1)")
    fi
done
packages+=(com.mancj.materialsearchbar)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.peltelor.orthomezmur
EOF
