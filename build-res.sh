#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) into target/classes; makes R with Debian's aapt.
set -e
cd "$(dirname "$0")"
aars="androidx.activity:activity:1.0.0 androidx.annotation:annotation-experimental:1.0.0
androidx.appcompat:appcompat:1.2.0 androidx.appcompat:appcompat-resources:1.2.0
androidx.arch.core:core-runtime:2.0.0 androidx.cardview:cardview:1.0.0
androidx.coordinatorlayout:coordinatorlayout:1.1.0 androidx.core:core:1.3.0
androidx.customview:customview:1.0.0 androidx.exifinterface:exifinterface:1.0.0
androidx.fragment:fragment:1.1.0 androidx.interpolator:interpolator:1.0.0
androidx.lifecycle:lifecycle-livedata-core:2.0.0 androidx.lifecycle:lifecycle-runtime:2.1.0
androidx.lifecycle:lifecycle-viewmodel:2.1.0 androidx.loader:loader:1.0.0
androidx.multidex:multidex:2.0.1 androidx.recyclerview:recyclerview:1.1.0
androidx.savedstate:savedstate:1.0.0 androidx.transition:transition:1.2.0
androidx.vectordrawable:vectordrawable:1.1.0 androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.versionedparcelable:versionedparcelable:1.1.0 androidx.viewpager:viewpager:1.0.0
androidx.viewpager2:viewpager2:1.0.0 com.github.bumptech.glide:gifdecoder:4.11.0
com.github.bumptech.glide:glide:4.11.0 com.google.android.material:material:1.2.1
io.github.scwang90:refresh-drawable-paint:3.0.0-alpha
io.github.scwang90:refresh-footer-classics:3.0.0-alpha
io.github.scwang90:refresh-header-classics:3.0.0-alpha
io.github.scwang90:refresh-layout-kernel:3.0.0-alpha me.drakeet.multitype:multitype:3.5.0
androidx.test:monitor:1.8.0"
res=() packages=()
for aar in $aars; do
  IFS=: read -r group name version <<< "$aar"
  file=$1/${group//.//}/$name/$version/$name-$version.aar
  [ -f "$file" ] || mvn -q dependency:get -Dtransitive=false -Dartifact="$aar:aar"
  dir=target/aar/$name-$version
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
  fi
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
