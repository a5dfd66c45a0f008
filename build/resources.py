#!/usr/bin/env python3
"""Android part of the Maven build, run in generate-sources (see pom.xml).

Unpacks each library AAR (its classes go to target/classes, or target/test-classes for test
libraries), rewrites the library resources into the form Debian's aapt 1 accepts, runs aapt over
the app's and the libraries' resources to make R classes and target/resources.ap_, writes the
config from which Robolectric loads that package, and builds the native libraries in stubs/native.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
OWN_PACKAGES = ['com.welveno.android.ad.core', 'com.welveno.android.extrainfo',
                'com.qmuiteam.qmui.arch']  # the last: R of the QMUI arch stand-in (stubs/res)


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar, zipfile.ZipFile(jar) as classes:
                    for member in classes.namelist():
                        if member.endswith(('.class', '.kotlin_module')):
                            classes.extract(member, out)


def rewrite_values(path):
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'\bname="([^"]+)"', a.group(1)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return re.sub(r'\s+format="[^"]*"', '', a.group(0), count=1)
            return a.group(0)
        return re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    open(path, 'w', encoding='utf-8').write(text)


def library_res(aar, out):
    """Extracts the AAR's res/ for aapt 1; returns (res dir, package) or None."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return None
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        for n in names:
            folder = n.split('/')[1]
            api = re.search(r'-v(\d+)$', folder)
            if api and int(api.group(1)) > 29:
                continue
            z.extract(n, out)
    res = os.path.join(out, 'res')
    for path in glob.glob(res + '/values*/*.xml'):
        rewrite_values(path)
    for path in glob.glob(res + '/layout*/*.xml'):
        text = open(path, encoding='utf-8').read()
        open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))
    return res, package


def build_native():
    sources = glob.glob('stubs/native/*.c')
    if not sources:
        return
    java_home = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    out = os.path.join(TARGET, 'native')
    os.makedirs(out, exist_ok=True)
    for src in sources:
        lib = os.path.join(out, 'lib%s.so' % os.path.splitext(os.path.basename(src))[0])
        subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', java_home + '/include',
                        '-I', java_home + '/include/linux', '-o', lib, src], check=True)


def main():
    classes = os.path.join(TARGET, 'classes')
    res_dirs, packages = [], list(OWN_PACKAGES)
    shutil.rmtree(os.path.join(TARGET, 'aar-res'), ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar/main/*.aar'))):
        unpack_classes(aar, classes)
        found = library_res(aar, os.path.join(TARGET, 'aar-res', os.path.basename(aar)[:-4]))
        if found:
            res_dirs.append(found[0])
            packages.append(found[1])
    for aar in glob.glob(os.path.join(TARGET, 'aar/test/*.aar')):
        unpack_classes(aar, os.path.join(TARGET, 'test-classes'))

    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-I', FRAMEWORK, '-M', 'src/main/AndroidManifest.xml', '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(sorted(set(packages)))]
    for own in ('src/main/res', 'stubs/res'):
        if os.path.isdir(own):
            cmd += ['-S', own]
    for res in res_dirs:
        cmd += ['-S', res]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)

    config = os.path.join(TARGET, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_custom_package=com.welveno.android.moneysavehelper\n')
    build_native()


if __name__ == '__main__':
    main()
