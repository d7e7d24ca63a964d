#!/usr/bin/env python3
"""Builds src/main/res/raw/game_52.db, the game database bundled with the app (read by GameDatabase).

Group types: 1 buildings, 2 troops, 3 statues (the three ZiLiao pages), 4 formations (ZhenXing).
Item columns p1 (article id), p2 (description) and p30 are stored in the XOR form that
GameDatabase.decodeString reverses. Item pictures are placeholder PNGs in the app's assets
(src/main/assets/gamedb), one colour each. Run: python3 src/main/db/make_game_db.py
"""
import colorsys
import os
import sqlite3
import struct
import zlib

KEY = b"game_52"
IMG = "assets://gamedb/"

# (group id, name, type, [(item name, pinyin, article id, description)])
GROUPS = [
    (11, "防御建筑", 1, [("加农炮", "jianongpao", 1, "射程远，单体伤害高的防御建筑。"),
                       ("机枪塔", "jiqiangta", 2, "射速快，适合对付成群的步兵。")]),
    (12, "资源建筑", 1, [("金矿", "jinkuang", 3, "持续产出金币。"),
                       ("木材厂", "mucaichang", 4, "持续产出木材。")]),
    (13, "支援建筑", 1, [("雷达", "leida", 5, "扩大地图的可见范围。")]),
    (21, "陆军", 2, [("步枪手", "buqiangshou", 1, "数量多、血量低的基础兵种。"),
                   ("重机枪手", "zhongjiqiangshou", 2, "血量高，适合在前排吸收伤害。")]),
    (22, "火力支援", 2, [("炮击", "paoji", 3, "对一片区域造成伤害。")]),
    (31, "攻击雕像", 3, [("伤害雕像", "shanghaidiaoxiang", 4, "提升部队的伤害。")]),
    (32, "防御雕像", 3, [("生命雕像", "shengmingdiaoxiang", 5, "提升建筑的生命值。")]),
    (41, "进攻阵型", 4, [("中路突破", "zhonglutupo", 1, "集中兵力从中路推进，先拆主要防御。"),
                       ("两翼包抄", "liangyibaochao", 2, "部队分两路从侧翼进攻。")]),
    (42, "防守阵型", 4, [("核心保护", "hexinbaohu", 3, "把大本营放在防御建筑的中央。")]),
]


def encode(text):
    """Inverse of GameDatabase.decodeString: XOR with the key, except that zero bytes and bytes
    equal to their key byte are stored as they are; a zero byte ends the value."""
    out = bytearray()
    for i, b in enumerate(text.encode("utf-8")):
        k = KEY[i % len(KEY)]
        out.append(b if b in (0, k) else b ^ k)
    return bytes(out) + b"\0"


def png(path, hue):
    """A 96x96 PNG of one solid colour."""
    rgb = bytes(int(c * 255) for c in colorsys.hsv_to_rgb(hue, 0.45, 0.85))
    raw = (b"\0" + rgb * 96) * 96
    chunk = lambda kind, data: (struct.pack(">I", len(data)) + kind + data
                                + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 96, 96, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def main():
    main_dir = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
    pics = os.path.join(main_dir, "assets", "gamedb")
    os.makedirs(pics, exist_ok=True)
    path = os.path.join(main_dir, "res", "raw", "game_52.db")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript("""
        CREATE TABLE t_gamedb_group (id INTEGER PRIMARY KEY, gameId INTEGER, name TEXT,
            type INTEGER, sortId INTEGER, picName TEXT);
        CREATE TABLE t_gamedb_group_detail (groupId INTEGER, itemId INTEGER, sortId INTEGER);
        CREATE TABLE t_gamedb_item (id INTEGER PRIMARY KEY, gameId INTEGER, type INTEGER,
            picName TEXT, thumbnailPicName TEXT, name TEXT, namePy TEXT, p1 BLOB, p2 BLOB,
            p30 BLOB, SavePic1 TEXT, SavePic2 TEXT, SaveOther1 TEXT, SaveOther2 TEXT);
    """)
    item_id = 0
    for sort, (group_id, name, gtype, items) in enumerate(GROUPS):
        # getGroupsByType lists by sortId descending, so earlier groups get higher sortIds.
        db.execute("INSERT INTO t_gamedb_group VALUES (?, 52, ?, ?, ?, ?)",
                   (group_id, name, gtype, len(GROUPS) - sort, ""))
        for order, (iname, py, article, desc) in enumerate(items):
            item_id += 1
            png(os.path.join(pics, "item_%d.png" % item_id), item_id / 14.0)
            db.execute("INSERT INTO t_gamedb_item VALUES (?, 52, ?, ?, ?, ?, ?, ?, ?, ?, '', '', '', '')",
                       (item_id, gtype, IMG + "item_%d.png" % item_id, IMG + "item_%d.png" % item_id,
                        iname, py, encode(str(article)), encode(desc), encode(name)))
            db.execute("INSERT INTO t_gamedb_group_detail VALUES (?, ?, ?)",
                       (group_id, item_id, len(items) - order))
    db.commit()
    db.close()


if __name__ == "__main__":
    main()
