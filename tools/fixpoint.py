#!/usr/bin/env python3
"""Finds the largest set of the selected sources that compiles: compiles them (kotlinc, then javac),
drops every file with an error, and again, until nothing fails. Writes the dropped files, each with
its first error, to app/target/fixpoint/dropped.txt and the kept ones to kept.txt.

  tools/fixpoint.py [glob ...]      default: the files that app/sources/*.txt select
Needs one `mvn -q compile` first (app/target/classpath.txt, the generated R sources and app/target/classes).
"""
import glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'app/target/fixpoint')
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin')
KV = '1.9.25'


def run(cmd):
    p = subprocess.run(cmd, cwd=ROOT, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, errors='replace')
    return p.returncode, p.stdout


def selected(globs):
    if globs:
        rx = [re.compile(re.escape(g).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$') for g in globs]
        files = []
        for top in ('src/main/java', 'stubs'):
            for d, _, fs in os.walk(os.path.join(ROOT, top)):
                for f in fs:
                    rel = os.path.relpath(os.path.join(d, f), ROOT)
                    if f.endswith(('.java', '.kt')) and (top == 'stubs' or any(r.match(rel) for r in rx)):
                        files.append(os.path.join(ROOT, rel))
        return files
    sel = os.path.join(ROOT, 'app/target/selected-sources')
    return [os.path.realpath(p) for p in glob.glob(sel + '/**/*', recursive=True) if p.endswith(('.java', '.kt'))]


def main():
    os.makedirs(OUT, exist_ok=True)
    cp = open(os.path.join(ROOT, 'app/target/classpath.txt')).read().strip()
    rdir = os.path.join(OUT, 'r')
    rsrc = glob.glob(os.path.join(ROOT, 'app/target/generated-sources/r/**/*.java'), recursive=True)
    stamp = os.path.join(rdir, '.stamp')
    if not os.path.exists(stamp) or max(map(os.path.getmtime, rsrc)) > os.path.getmtime(stamp):
        subprocess.run(['rm', '-rf', rdir])
        open(os.path.join(OUT, 'r.args'), 'w').write('\n'.join(rsrc))
        rc, out = run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-d', rdir, '-cp', cp, '@' + os.path.join(OUT, 'r.args')])
        if rc: sys.exit(out)
        open(stamp, 'w').close()
    cp = cp + ':' + rdir + ':' + os.path.join(ROOT, 'app/target/classes')  # the build's other classes
    kc = ':'.join(glob.glob(f'{M2}/kotlin-compiler/{KV}/*.jar') + glob.glob(f'{M2}/kotlin-stdlib/{KV}/*.jar') +
                  glob.glob(f'{M2}/kotlin-script-runtime/{KV}/*.jar') +
                  glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/*.jar')) +
                  glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.5.0/*.jar')) +
                  glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/annotations/13.0/*.jar')) +
                  glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar')))
    files = set(selected(sys.argv[1:]))
    dropped = {}
    while True:
        changed = False
        kts = sorted(f for f in files if f.endswith('.kt'))
        kout = os.path.join(OUT, 'kotlin')
        while kts:
            # kotlinc reads whole folders of Java sources: give it a folder of links to the set only
            ksrc = os.path.join(OUT, 'ksrc')
            subprocess.run(['rm', '-rf', ksrc])
            for i, f in enumerate(sorted(files)):
                rel = os.path.relpath(f, ROOT)
                rel = rel[len('src/main/java/'):] if rel.startswith('src/main/java/') else rel.split('/', 2)[2]
                d = os.path.join(ksrc, os.path.dirname(rel))
                os.makedirs(d, exist_ok=True)
                os.symlink(f, os.path.join(d, os.path.basename(f)))
            open(os.path.join(OUT, 'k.args'), 'w').write(ksrc)
            rc, out = run(['java', '-Xmx4g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-no-reflect', '-jvm-target', '1.8',
                           '-Xnullability-annotations=@android.annotation:warn', '-d', kout, '-cp', cp, '@' + os.path.join(OUT, 'k.args')])
            bad = {}
            for m in re.finditer(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):\d+:\d+:? (?:error: )?(.*)$', out, re.M):
                bad.setdefault(os.path.realpath(os.path.join(ROOT, m.group(1))), m.group(2))
            if rc and not bad: sys.exit('kotlinc failed:\n' + out[-3000:])
            if not bad: break
            for f, e in bad.items():
                if f in files:
                    files.discard(f); dropped[f] = e; changed = True
            kts = sorted(f for f in files if f.endswith('.kt'))
            print(f'kotlinc: dropped {len(bad)}, {len(files)} left', flush=True)
        javas = sorted(f for f in files if f.endswith('.java'))
        open(os.path.join(OUT, 'j.args'), 'w').write('\n'.join(javas))
        rc, out = run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-d', os.path.join(OUT, 'java'),
                       '-cp', cp + (':' + kout if kts else ''), '@' + os.path.join(OUT, 'j.args')])
        bad = {}
        for m in re.finditer(r'^(/[^:]+\.java):\d+: error: (.*)$', out, re.M):
            bad.setdefault(os.path.realpath(m.group(1)), m.group(2))
        if rc and not bad: sys.exit('javac failed:\n' + out[-3000:])
        for f, e in bad.items():
            files.discard(f); dropped[f] = e; changed = True
        print(f'javac: dropped {len(bad)}, {len(files)} left', flush=True)
        if not changed: break
    rel = lambda f: os.path.relpath(f, ROOT)
    open(os.path.join(OUT, 'dropped.txt'), 'w').write(''.join(f'{rel(f)}\t{e}\n' for f, e in sorted(dropped.items())))
    open(os.path.join(OUT, 'kept.txt'), 'w').write(''.join(rel(f) + '\n' for f in sorted(files)))
    print(f'fixpoint: {len(files)} compile, {len(dropped)} dropped (app/target/fixpoint/dropped.txt)')


main()
