#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar,
# puts drag-sort-listview's classes in target/classes, links the app's res and that library's
# with Debian's aapt into both R classes and target/resources.ap_, and tells Robolectric where
# the manifest and that resource package are.
set -eu
cd "$(dirname "$0")/.."
top=$(pwd)
for name in drag-sort-listview monitor; do
	rm -rf "target/aar/$name"
	mkdir -p "target/aar/$name"
	(cd "target/aar/$name" && jar xf "../$name.aar")
done
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
(cd target/classes && jar xf "$top/target/aar/drag-sort-listview/classes.jar")
aapt package -f -m --auto-add-overlay --extra-packages com.mobeta.android.dslv \
	-M src/main/AndroidManifest.xml -S src/main/res -S target/aar/drag-sort-listview/res \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
	"$top/src/main/AndroidManifest.xml" "$top/target/resources.ap_" \
	> target/test-classes/com/android/tools/test_config.properties
