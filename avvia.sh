#!/bin/sh
# Starts myFastronik with its stand-ins: the control unit on a pseudo-terminal linked as
# /dev/ttyACM0, and stubs/cmd.exe for the Windows shell. Run as root from the repo root, after
# `mvn -q -DskipTests package`: ./avvia.sh admin (home page) or ./avvia.sh lite (Lite page).
# ./avvia.sh test builds and runs the tests under Xvfb; they start the stand-ins themselves.
# The program runs in a private mount namespace with /dev/null over /dev/ttyS0, this machine's
# console, so that it never opens it. Its user.home is $RUN/home (target/run/home by default).
set -e
cd "$(dirname "$0")"
if [ -z "$MYFASTRONIK_NS" ]; then
	MYFASTRONIK_NS=1 exec unshare -m "$0" "$@"
fi
mount --bind /dev/null /dev/ttyS0
if [ "$1" = test ]; then
	shift
	exec xvfb-run -a -s "-screen 0 1600x1000x24" mvn -B test "$@"
fi
RUN=${RUN:-$PWD/target/run}
mkdir -p "$RUN"
# setup() reads user.home + "\myFastronik\" + "\" + "prop/fastronik.properties"
PROP="$RUN/home\\myFastronik\\\\prop"
rm -rf "$PROP"
if [ "${1:-admin}" = admin ]; then
	mkdir -p "$PROP"
	echo "myFastronik.isAdmin=true" > "$PROP/fastronik.properties"
fi
python3 stubs/centralina.py --log "$RUN/centralina.log" &
UNIT=$!
trap 'kill $UNIT' EXIT
sleep 0.5
PATH="$PWD/stubs:$PATH" CMD_LOG="$RUN/cmd.log" java -Duser.home="$RUN/home" -cp "target/classes:target/dependency/*" MyFastronik
