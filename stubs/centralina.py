#!/usr/bin/env python3
"""Stand-in for the gear-shift control unit (a device): a plain replacement that lets the program's
own code run. It opens a pseudo-terminal, links its far end as the serial port (/dev/ttyACM0 by
default) and answers there: a greeting with 900 each time the port is opened, the parameter line to
'!', the versions to 'y' and 'z', a restore with '@<line>#', and a status frame every 100 ms
between '0E0' and '0e0', from a small simulation. Every command received is logged, one a line.
Nothing else of the unit is simulated."""
import argparse, errno, math, os, select, signal, sys, time, tty

STUBS = os.path.dirname(os.path.abspath(__file__))


def stato(t):
    """A status frame: '*', the 17 fields that Utils.determinaStatusCentralina reads, '#'."""
    marcia = int(t / 3) % 6 + 1
    bit = {1: '111', 2: '101', 3: '110', 4: '100', 5: '011', 6: '001'}[marcia]
    rpm = 350 + 250 * math.sin(t)
    campi = list(bit) + [int(t % 3 < 0.3), 0, 0, '%.2f' % (3.5 + 0.1 * math.sin(t / 7)),
                         '%.1f' % (40 + 10 * math.sin(t / 20)), '%.2f' % (0.7 + 0.5 * marcia + 0.05 * math.sin(5 * t)),
                         marcia, '%.1f' % rpm, '%.2f' % (2.5 + 1.8 * math.sin(t / 2)), 0, int(t % 5 < 1),
                         '%.1f' % (45 + 5 * math.sin(t / 30)), marcia, int(rpm * 0.8)]
    return '*' + '&'.join(str(c) for c in campi) + '#'


def comandi(buf):
    """Splits the bytes received into commands: one character, a digit, a character and the same
    digit, or '@' up to '#'. Returns the commands and what is left for later."""
    out = []
    while buf:
        if buf[:1] == b'@':
            fine = buf.find(b'#')
            if fine < 0:
                break
            out.append(buf[:fine + 1].decode('latin-1'))
            buf = buf[fine + 1:]
        elif buf[:1].isdigit():
            if len(buf) < 3:
                break
            out.append(buf[:3].decode('latin-1'))
            buf = buf[3:]
        else:
            out.append(buf[:1].decode('latin-1'))
            buf = buf[1:]
    return out, buf


def scrivi(master, testo):
    try:
        os.write(master, testo.encode())
    except OSError as e:  # nobody holds the port open any more
        if e.errno != errno.EIO:
            raise


def main():
    arg = argparse.ArgumentParser()
    arg.add_argument('--port', default='/dev/ttyACM0')
    arg.add_argument('--params', default=os.path.join(STUBS, 'parametri.txt'))
    arg.add_argument('--log', default='centralina.log')
    a = arg.parse_args()
    linea = open(a.params).read().strip()
    master, slave = os.openpty()
    nome = os.ttyname(slave)
    tty.setraw(slave)
    os.close(slave)
    if os.path.lexists(a.port):
        os.remove(a.port)
    os.symlink(nome, a.port)
    log = open(a.log, 'a', buffering=1)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    aperta, saluto, buf, stream, prossimo, t0 = False, None, b'', False, 0, time.time()
    try:
        while True:
            pronto = select.select([master], [], [], 0.05)[0]
            dati = b''
            if pronto:
                try:
                    dati = os.read(master, 4096)
                except OSError as e:
                    if e.errno != errno.EIO:
                        raise
                    aperta, saluto, buf, stream = False, None, b'', False
                    time.sleep(0.05)
                    continue
            if not aperta:
                # the port was opened: greet once the board has "booted"
                aperta, saluto = True, time.time() + 0.3
            if saluto and time.time() >= saluto:
                saluto = None
                scrivi(master, 'FASTRONIK 900 READY\r\n')
            cmd, buf = comandi(buf + dati)
            for c in cmd:
                log.write(c + '\n')
                risposta = {'!': linea, 'y': 'FW:2.5.2-', 'z': 'PCB:1.0.0-'}.get(c)
                if c.startswith('@'):
                    linea, risposta = c[1:], 'Configurazione ripristinata'
                if risposta:
                    # the unit takes a moment to answer, as over a real serial line
                    time.sleep(0.02)
                    scrivi(master, risposta + '\r\n')
                elif c in ('0E0', '0e0'):
                    stream = c == '0E0'
            if stream and time.time() >= prossimo:
                prossimo = time.time() + 0.1
                scrivi(master, stato(time.time() - t0))
    finally:
        if os.path.islink(a.port):
            os.remove(a.port)


if __name__ == '__main__':
    main()
